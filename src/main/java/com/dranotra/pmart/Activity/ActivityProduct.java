/*
 * Shows products in an expandable list in pages of 100 rows, filtered by search text and a
 * category spinner, and gives each adapter the id of the last bill. onResume loads the first
 * unfiltered page and the categories, then resets the stored search state. A spinner pick or a
 * query change reloads from offset 0, and each touch-scroll appends the next page at offset
 * intpull. Search text and spinner category live in the "search" SharedPreferences, while the
 * query listener reads the category from ProccesserSharePreferent, which the spinner listener also
 * writes. onScroll sets onload, which gates loading in onScrollStateChanged.
 */
package com.dranotra.pmart.Activity;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranotra.pmart.Adapter.AdapterCatagory;
import com.dranotra.pmart.Adapter.pullProuductAdapter;
import com.dranotra.pmart.DBControll.ProcceserDataSql;
import com.dranotra.pmart.Model.Bill;
import com.dranotra.pmart.Model.Catagory;
import com.dranotra.pmart.Model.Product;
import com.dranotra.pmart.Proccesser.ProccesserSharePreferent;
import com.dranotra.pmart.R;

import java.util.ArrayList;

public class ActivityProduct extends ExpandableListActivity implements View.OnClickListener {
    ProcceserDataSql procceserDataSql;
    pullProuductAdapter adapter;
    ExpandableListView mPullToRefreshListView;
    ProccesserSharePreferent proccesserSharePreferent;
    AdapterCatagory adapterCatagotry;
    SearchView edtsearch;
    Spinner spn;
    ArrayList<Product> arrayListproduct;
    ArrayList<Catagory> arrayListCatagory;
    SharedPreferences.Editor editorsearch;
    SharedPreferences searchSharefre;
     /**
      * Id of the last element returned by getAllBill, passed to every adapter; stays null when
      * there are no bills.
      */
     String idbill;
    /**
     * Offset of the next page fetched while scrolling; after a fresh category pick it moves 100,
     * 200, 300 as pages are appended.
     */
    int intpull = 100;
    /**
     * Highest first-visible row seen since the last reset; onScroll compares against it to tell
     * scrolling down from scrolling back up.
     */
    int firload = 1;
    /**
     * When true, the next touch-scroll fetches and appends another page.
     */
    boolean onload = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listproduct);
        mPullToRefreshListView = getExpandableListView();
        edtsearch= (SearchView) findViewById(R.id.edtsearch);
        spn = (Spinner) findViewById(R.id.spncatagory);
        Typeface.createFromAsset(getAssets(),"font/helveticaneuelight.ttf");
        edtsearch.setIconified(false);
        edtsearch.clearFocus();
        searchSharefre = getSharedPreferences("search", Context.MODE_PRIVATE);
        editorsearch = searchSharefre.edit();
        procceserDataSql=new ProcceserDataSql(ActivityProduct.this);
        // Resets the stored filter to "0", meaning no category, and to empty text, so a new screen
        // does not reuse an earlier search.
        editorsearch.putString("spinnerseach","0");
        editorsearch.putString("searchtext","");
        editorsearch.commit();
        procceserDataSql=new ProcceserDataSql(ActivityProduct.this);
        // The arr.size()>0 check guards the empty case before the last element's id is read.
        ArrayList<Bill> arr= procceserDataSql.getAllBill();
        if (arr.size()>0){
            idbill=arr.get(arr.size()-1).getmID();
        }
        // Returning true marks every key event sent to the SearchView's own key listener as
        // handled, after its code is logged.
        edtsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("onkey","keycode= "+keyCode);
                return true;
            }
        });
        // Looks up the SearchView's inner text field by its framework resource name so the
        // keyboard's search action can be caught on it.
        int searchViewPlateId = edtsearch
                .getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        EditText searchPlateEditText = (EditText) edtsearch
                .findViewById(searchViewPlateId);
        // The search action only logs a non-empty query, since results already come from
        // onQueryTextChange; returning true marks the action as handled.
        searchPlateEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchQuery = v.getText().toString();
                    if (!TextUtils.isEmpty(searchQuery)) {
                        Log.d("searchkey", "seach ok");
                    }
                }
                return true;
            }
        });
        proccesserSharePreferent=new ProccesserSharePreferent(ActivityProduct.this);
        // A category pick resets paging, replaces the list with the first 100 matches, and stores
        // the category id in both preference stores so later scrolls and query changes filter the
        // same way.
        spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                intpull = 0;
                onload=true;
                firload=1;
               // mNAMEID is both the filter argument and the value stored for later paging;
               // arrayListCatagory is indexed by spinner position.
               String id1= arrayListCatagory.get(position).getmNAMEID();
               arrayListproduct.clear();
                // Position 0 loads the first 100 products matching the stored search text. Other
                // positions filter by that text and that category's id.
                String keysearch = searchSharefre.getString("searchtext", "");
                if (position != 0) {
                    arrayListproduct = procceserDataSql.getListProductWithNameAndCate(keysearch.trim(), id1, 100, 0);
                    adapter = new pullProuductAdapter(ActivityProduct.this,arrayListproduct,idbill);
                } else {
                    arrayListproduct = procceserDataSql.getListProductWithName(keysearch.trim(), 100, 0);
                    adapter=new pullProuductAdapter(ActivityProduct.this,arrayListproduct,idbill);

                }
                // The scroll listener reads this key, and "0" there means no category filter.
                editorsearch.putString("spinnerseach",id1);
                editorsearch.commit();
                // The first page covered offsets 0 to 99, so the next scroll starts at 100.
                intpull=100;
                proccesserSharePreferent.setSaveSharePreferentSeachCategory(arrayListCatagory.get(position).getmNAMEID().trim());

                setListAdapter(adapter);
                adapterCatagotry.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Fetches a page each time a touch drag starts, not only at the end of the list, as
            // long as onload allows it.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ArrayList<Product> mSoures = new ArrayList<Product>();
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    if (onload) {
                        String keysearch = searchSharefre.getString("searchtext", "");
                        String keyspinner = searchSharefre.getString("spinnerseach", "0");
                        // Category comes from the stored spinner key and the stored text is
                        // trimmed; with intpull at 200 this asks for 100 rows from offset 200.
                        if (keyspinner.trim().equals("0")) {
                            mSoures = procceserDataSql.getListProductWithName(keysearch.trim(), 100, intpull);
                        } else {
                            mSoures = procceserDataSql.getListProductWithNameAndCate(keysearch.trim(), keyspinner, 100, intpull);
                        }
                        // The offset advances by 100 even when the page returns fewer rows.
                        intpull = intpull + 100;
                        view.clearFocus();
                        for (int i = 0; i < mSoures.size(); i++) {
                            arrayListproduct.add(mSoures.get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // Trace: firload is 1; scrolling down until row 5 is first stores 5 and keeps onload
            // true; moving back to row 3 sets it false, so a drag while going up fetches nothing;
            // reaching row 0 turns it back on.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    onload = true;
                } else if (firstVisibleItem < firload) {
                    onload = false;
                } else {
                    firload = firstVisibleItem;
                    onload = true;
                }
            }
        });
        edtsearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submitting only resets paging; returning false leaves the submit to the SearchView's
            // default handling.
            @Override
            public boolean onQueryTextSubmit(String query) {
                intpull = 0;
                onload = true;
                firload = 1;

                return false;
            }

            // Each text change reloads the first 100 matches for the untrimmed text and the
            // category saved in ProccesserSharePreferent, and builds a new adapter over them.
            @Override
            public boolean onQueryTextChange(String newText) {
                intpull = 0;
                onload = true;
                firload = 1;
                adapter = null;
                if (arrayListproduct != null) {
                    arrayListproduct.clear();
                }
                String id=proccesserSharePreferent.getSaveSharePreferentSeachCategory();
                if (id.trim().equals("0")) {
                    arrayListproduct = procceserDataSql.getListProductWithName(newText, 100, 0);
                } else {
                    arrayListproduct = procceserDataSql.getListProductWithNameAndCate(newText, id, 100, 0);
                }
                // The offset becomes the count actually returned, for example 37 when only 37 rows
                // match, whereas the spinner path always sets 100.
                intpull = arrayListproduct.size();
                adapter=new pullProuductAdapter(ActivityProduct.this,arrayListproduct,idbill);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Stored so that scroll paging and a later spinner pick filter by the same text.
                editorsearch.putString("searchtext",newText);
                editorsearch.commit();
                return false;
            }
        });
    }
        @Override
        public void onClick(View v) {
            v.getId();
        }
    /**
     * Runs on every return to the screen: the list goes back to the first 100 unfiltered products,
     * the spinner gets a fresh category adapter and the stored search state is cleared; intpull
     * and onload are left as they were.
     */
    @Override
    protected void onResume() {
        super.onResume();
        firload=1;
        arrayListproduct=procceserDataSql.getListProductLimit(100,0);
        for (int i=0;i<arrayListproduct.size();i++) {
            Log.d("ProductNameCateID"," name= "+arrayListproduct.get(i).getmName()+" categoryid= "+arrayListproduct.get(i).getmCATAGORYID());
        }
        adapter=new pullProuductAdapter(ActivityProduct.this,arrayListproduct,idbill);
        setListAdapter(adapter);
        // The spinner has no items until this adapter is set, so the list that onItemSelected
        // indexes is loaded before any selection.
        arrayListCatagory=procceserDataSql.getListCatagory();
        for (int i=0;i<arrayListCatagory.size();i++){
            Catagory catagory= arrayListCatagory.get(i);
            Log.d("nameCategory"," name= "+catagory.getmNAME()+" level= "+catagory.getmLever()+" parentName = "+catagory.getmParentName() );
        }
        adapterCatagotry=new AdapterCatagory(ActivityProduct.this,arrayListCatagory);
        spn.setAdapter(adapterCatagotry);
        searchSharefre = getSharedPreferences("search", Context.MODE_PRIVATE);
        editorsearch = searchSharefre.edit();
        editorsearch.putString("spinnerseach","0");
        editorsearch.putString("searchtext","");
        editorsearch.commit();
        // Clears the visible query without submitting it, matching the empty stored text.
        edtsearch.setQuery("", false);
        edtsearch.clearFocus();
    }

    /**
     * Resets the saved category to "0" so the query listener starts without a category filter next
     * time.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        intpull=100;
        proccesserSharePreferent.setSaveSharePreferentSeachCategory("0");
    }

    /**
     * Key presses are only logged; every key still goes on to the default handling.
     */
    @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            Log.d("keydown","key= "+keyCode);
            if (keyCode == 189){
                Log.d("keydown","key= "+keyCode);
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            Log.d("Keycode","keycode = "+keyCode+"event= "+event.getKeyCode());
           return super.onKeyUp(keyCode, event);
        }


}
