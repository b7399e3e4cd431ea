/*
 * Lists products in an expandable list, filtered by search text and a category spinner, and pages
 * them 100 rows at a time from the local database through ProcceserDataSql. onResume loads the
 * first unfiltered page and the category list. A spinner choice or a change of query text resets
 * paging and rebuilds the adapter with a fresh first page. A touch scroll then appends the next
 * page at offset intpull. The filter is shared through the "search" preferences and the
 * ProccesserSharePreferent category, and the three paging fields intpull, firload and onload are
 * shared by all listeners.
 */
package com.example.mrgiang.examplewebservice.Activity;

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
    /**
     * The activity's own expandable list; setListAdapter swaps each new product adapter into it,
     * and its scroll listener drives paging.
     */
    ExpandableListView mPullToRefreshListView;

    SearchView edtsearch;
    Spinner spn;
    // SharedPreferent
    SharedPreferences searchSharefre;
    /**
     * One editor reused by every listener below; each put is followed by commit so other listeners
     * read the new value.
     */
    SharedPreferences.Editor editorsearch;

    pullProuductAdapter adapter;
    AdapterCatagory adapterCatagotry;


    ArrayList<Product> arrayListproduct;
    ArrayList<Catagory> arrayListCatagory;

    ProccesserSharePreferent proccesserSharePreferent;

    /**
     * Row offset for the next page query; it starts at 100 because the first page already holds
     * rows 0 to 99.
     */
    int intpull = 100;
    /**
     * Highest first-visible row reached since the last reset; onScroll compares against it to
     * decide whether loading is allowed.
     */
    int firload = 1;
    ProcceserDataSql procceserDataSql;
    /**
     * ID of the last bill returned by getAllBill, handed to every product adapter; it stays null
     * when there is no bill.
     */
    String idbill;
    /**
     * Gate set by onScroll; a touch scroll loads a page only while it is true.
     */
    boolean onload = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listproduct);
        mPullToRefreshListView = getExpandableListView();

        edtsearch = (SearchView) findViewById(R.id.edtsearch);
        spn = (Spinner) findViewById(R.id.spncatagory);

        Typeface.createFromAsset(getAssets(), "font/helveticaneuelight.ttf");
        // Expands the search field, then drops its focus so the screen does not open with the
        // field focused.
        edtsearch.setIconified(false);

        edtsearch.clearFocus();

        searchSharefre = getSharedPreferences("search", Context.MODE_PRIVATE);
        editorsearch = searchSharefre.edit();

        procceserDataSql = new ProcceserDataSql(this);
        // Each creation resets the stored filter: category "0" stands for all categories and the
        // search text is empty, so paging starts unfiltered.
        editorsearch.putString("spinnerseach", "0");
        editorsearch.putString("searchtext", "");
        editorsearch.commit();

        procceserDataSql = new ProcceserDataSql(this);
        ArrayList<Bill> arr = procceserDataSql.getAllBill();
        // The last list entry is taken as the current bill; with an empty list idbill is left
        // unset.
        if (arr.size() > 0) {
            idbill = arr.get(arr.size() - 1).getmID();
        }
        edtsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                Log.d("onkey", "keycode= " + keyCode);
                // Returning true reports every key event reaching the SearchView itself as
                // handled, so this listener only logs.
                return true;
            }


        });
        // Finds the SearchView's inner text field by the framework id
        // "android:id/search_src_text"; the cast and listener below rely on that view being
        // present.
        int searchViewPlateId = edtsearch.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText searchPlateEditText = (EditText) edtsearch.findViewById(searchViewPlateId);
        searchPlateEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent event) {
                // Only a search action with non-empty text is logged; returning true consumes
                // every editor action either way.
                if (actionID == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(textView.getText().toString())) {
                    Log.d("searchkey", "seach ok");
                }

                return true;
            }
        });
        proccesserSharePreferent = new ProccesserSharePreferent(this);
        spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A new category restarts paging: offset, furthest row and load gate go back to
                // their start values.
                intpull = 0;
                onload = true;
                firload = 1;
                // position indexes arrayListCatagory, the same list the spinner adapter shows,
                // which onResume fills before it sets that adapter.
                String caseID = arrayListCatagory.get(position).getmNAMEID();


                arrayListproduct.clear();
                // Position 0 is treated as "all categories" and loads the first page matching the
                // stored search text.
                String keysearch = searchSharefre.getString("searchtext", "");
                if (position != 0) {
                    // First page only: 100 rows at offset 0 matching the trimmed stored text
                    // within this category.
                    arrayListproduct = procceserDataSql.getListProductWithNameAndCate(keysearch.trim(), caseID, 100, 0);

                    adapter = new pullProuductAdapter(ActivityProduct.this, arrayListproduct, idbill);

                } else {
                    arrayListproduct = procceserDataSql.getListProductWithName(keysearch.trim(), 100, 0);
                    adapter = new pullProuductAdapter(ActivityProduct.this, arrayListproduct, idbill);
                }
                // The category goes to two stores: "spinnerseach" drives scroll paging, and the
                // trimmed ProccesserSharePreferent copy drives the query listener.
                editorsearch.putString("spinnerseach", caseID);
                editorsearch.commit();
                // The next scroll page starts right after the 100-row first page.
                intpull = 100;
                proccesserSharePreferent.setSaveSharePreferentSeachCategory(arrayListCatagory.get(position).getmNAMEID().trim());

                setListAdapter(adapter);
                adapterCatagotry.notifyDataSetChanged();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                ArrayList<Product> arred = new ArrayList<Product>();

                // load the next page of 100 products when the user starts scrolling
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL && onload == true) {
                    String keysearch = searchSharefre.getString("searchtext", "");
                    String keyspinner = searchSharefre.getString("spinnerseach", "0");
                    // A stored "0" means all categories. Example: with intpull at 100 this fetches
                    // rows 100 to 199, and intpull then becomes 200.
                    if (keyspinner.trim().equals("0")) {
                        arred = procceserDataSql.getListProductWithName(keysearch.trim(), 100, intpull);
                    } else {
                        arred = procceserDataSql.getListProductWithNameAndCate(keysearch.trim(), keyspinner, 100, intpull);
                    }
                    // The offset grows by 100 even when fewer rows came back, so once the last row
                    // is passed, later queries start beyond it.
                    intpull += 100;

                    absListView.clearFocus();
                    // Rows are appended to the list the current adapter holds, so a single notify
                    // shows them without building a new adapter.
                    for (int j = 0; j < arred.size(); j++) {
                        arrayListproduct.add(arred.get(j));
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At the top, loading is allowed. Above the furthest point reached, loading is
                // blocked. At or past it, the new furthest point is recorded. Example: with firload
                // 1, scrolling to 40 sets firload to 40; going back to 30 blocks loading until 40
                // is reached again.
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
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit only resets paging; returning false leaves the default submit handling to
                // the SearchView.
                intpull = 0;
                onload = true;
                firload = 1;

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Each text change reloads the first page from scratch with the new text and a new
                // adapter.
                intpull = 0;
                onload = true;
                firload = 1;
                adapter = null;
                if (arrayListproduct != null) {
                    arrayListproduct.clear();
                }

                // Category from ProccesserSharePreferent, where "0" means all; onItemSelected and
                // onDestroy write it.
                String id = proccesserSharePreferent.getSaveSharePreferentSeachCategory();

                if (id.trim().equals("0")) {
                    // Here the text is passed untrimmed, while the spinner and scroll paths trim
                    // it.
                    arrayListproduct = procceserDataSql.getListProductWithName(newText, 100, 0);
                } else {
                    arrayListproduct = procceserDataSql.getListProductWithNameAndCate(newText, id, 100, 0);
                }
                // The offset follows the rows actually loaded: 100 rows gives 100, and 37 rows
                // gives 37.
                intpull = arrayListproduct.size();

                adapter = new pullProuductAdapter(ActivityProduct.this, arrayListproduct, idbill);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Saved so that later category changes and scroll pages filter by the same text.
                editorsearch.putString("searchtext", newText);
                editorsearch.commit();
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen resets firload and loads the first 100 products with no search
        // or category filter, then rebuilds the category list and the spinner adapter.
        firload = 1;
        arrayListproduct = procceserDataSql.getListProductLimit(100, 0);
        adapter = new pullProuductAdapter(ActivityProduct.this, arrayListproduct, idbill);
        setListAdapter(adapter);
        arrayListCatagory = procceserDataSql.getListCatagory();

        for (int i = 0; i < arrayListCatagory.size(); i++) {

            Catagory catagory = arrayListCatagory.get(i);
            // Logs the name, level and parent name of each category.
            Log.d("nameCategory", " name= " + catagory.getmNAME() + " level= " + catagory.getmLever() + " parentName = " + catagory.getmParentName());
        }

        adapterCatagotry = new AdapterCatagory(ActivityProduct.this, arrayListCatagory);

        spn.setAdapter(adapterCatagotry);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts the saved category back to "0", so the next instance's query listener searches all
        // categories until one is chosen.
        intpull = 100;
        proccesserSharePreferent.setSaveSharePreferentSeachCategory("0");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs every key press and hands it to the default handling; keycode 189 only logs a
        // second time.
        Log.d("keydown", "key= " + keyCode);
        if (keyCode == 189) {

            Log.d("keydown", "key= " + keyCode);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Logs the key code and the event's own code, then defers to the default handling.
        Log.d("Keycode", "keycode = " + keyCode + "event= " + event.getKeyCode());
        return super.onKeyUp(keyCode, event);
    }
}
