/*
 * Robolectric tests for the product screen and for the paged product queries, run against 250 rows
 * seeded before each test. open takes a screen through its full start-up and drains the main
 * looper, and names reads the adapter's current rows. select picks a spinner position and drains
 * again, so every assertion sees the list after the screen has reloaded it.
 */
package com.dranotra.pmart.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ExpandableListActivity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.Spinner;

import com.dranotra.pmart.DBControll.ProcceserDataSql;
import com.dranotra.pmart.Model.Catagory;
import com.dranotra.pmart.Model.Product;
import com.dranotra.pmart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActivityProductTest {
    private ProcceserDataSql db;

    /** 250 products: "cafe 0".."cafe 149" in category "1", then "tra 0".."tra 99" in category "2". */
    @Before
    public void fill() {
        db = new ProcceserDataSql(RuntimeEnvironment.getApplication());
        SQLiteDatabase sql = db.getWritableDatabase();
        // Inserted in this order, '1' gets rowid 1 and '2' gets rowid 2. With the all entry at
        // position 0, spinner position 1 is category 1 and position 2 is category 2.
        sql.execSQL("INSERT INTO catagory VALUES ('1', 'Cà phê', 1, ''), ('2', 'Trà', 1, '')");
        for (int i = 0; i < 250; i++) {
            ContentValues values = new ContentValues();
            values.put("name", i < 150 ? "cafe " + i : "tra " + (i - 150));
            values.put("catagoryid", i < 150 ? "1" : "2");
            sql.insert("product", null, values);
        }
    }

    private ActivityProduct open() {
        return open(ActivityProduct.class);
    }

    private static <T extends ExpandableListActivity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Idling runs the tasks the screen posted to the main looper, so data it loads after
        // creation is in the adapter before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ArrayList<String> names(ExpandableListActivity activity) {
        ExpandableListAdapter adapter = activity.getExpandableListAdapter();
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // The cast requires every group of the screen's adapter to be a Product.
            names.add(((Product) adapter.getGroup(i)).getmName());
        }
        return names;
    }

    private static void select(ExpandableListActivity activity, int position) {
        ((Spinner) activity.findViewById(R.id.spncatagory)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingListsFirstPageAndCategories() {
        ActivityProduct activity = open();
        ArrayList<String> names = names(activity);
        // The test expects a first page of 100 of the 250 rows, starting at cafe 0 because pages
        // follow rowid.
        assertEquals(100, names.size());
        assertEquals("cafe 0", names.get(0));
        Spinner spinner = activity.findViewById(R.id.spncatagory);
        // Three items: the all entry plus the two seeded categories.
        assertEquals(3, spinner.getCount());
        assertEquals("0", ((Catagory) spinner.getItemAtPosition(0)).getmNAMEID());
        assertEquals("Trà", ((Catagory) spinner.getItemAtPosition(2)).getmNAME());
    }

    @Test
    public void choosingCategoryFiltersAndAllListsEveryProduct() {
        ActivityProduct activity = open();
        // Position 2 is category 2, which holds exactly 100 rows, tra 0..99, so one page shows
        // them all. Going back to position 0 lists from cafe 0 again, capped at 100.
        select(activity, 2);
        ArrayList<String> names = names(activity);
        assertEquals(100, names.size());
        assertEquals("tra 0", names.get(0));
        select(activity, 0);
        assertEquals("cafe 0", names(activity).get(0));
        assertEquals(100, names(activity).size());
    }

    @Test
    public void searchListsMatchingNamesWithinCategory() {
        ActivityProduct activity = open();
        // Category 1 is chosen before typing. setQuery with submit false only changes the text, so
        // the list must refilter as the text changes, and the matches fit in one page.
        select(activity, 1);
        ((SearchView) activity.findViewById(R.id.edtsearch)).setQuery("9", false);
        shadowOf(Looper.getMainLooper()).idle();
        // Of "cafe 0".."cafe 149", those with a 9: 9, 19..89 (9), 90..98 (9), 99, 109..149 (5).
        ArrayList<String> names = names(activity);
        assertEquals(24, names.size());
        assertEquals("cafe 9", names.get(0));
        assertEquals("cafe 149", names.get(23));
    }

    @Test
    public void backToAllCategoriesKeepsSearchText() {
        for (Class<? extends ExpandableListActivity> screen : Arrays.asList(ActivityProduct.class,
                com.example.mrgiang.examplewebservice.Activity.ActivityProduct.class)) {
            // Both screens must keep the typed text while the category goes to 2 and back to all,
            // so the final list filters every category by 9.
            ExpandableListActivity activity = open(screen);
            ((SearchView) activity.findViewById(R.id.edtsearch)).setQuery("9", false);
            select(activity, 2);
            select(activity, 0);
            // Names with a 9: 24 of "cafe 0".."cafe 149" and 19 of "tra 0".."tra 99".
            ArrayList<String> names = names(activity);
            assertEquals(screen.getName(), 43, names.size());
            assertEquals("cafe 9", names.get(0));
        }
    }

    @Test
    public void touchScrollAppendsNextPage() {
        ActivityProduct activity = open();
        ExpandableListView list = activity.getExpandableListView();
        long now = SystemClock.uptimeMillis();
        // Down at y 300, a move to 150 and up make a 150-pixel upward drag. The test expects this
        // to append a second page, ending at row 200, which is tra 49 because rows 151 to 200 are
        // tra 0..49.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 150, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<String> names = names(activity);
        assertEquals(200, names.size());
        assertEquals("tra 49", names.get(199));
    }

    @Test
    public void queriesPageByOffsetAndFilterNameWithCategory() {
        assertEquals("cafe 100", db.getListProductLimit(100, 100).get(0).getmName());
        // Offset 200 leaves rows 201 to 250, so 50 come back even with limit 100, while a limit of
        // 300 returns all 250.
        assertEquals(50, db.getListProductLimit(100, 200).size());
        assertEquals(250, db.getListProductWithName("", 300, 0).size());
        ArrayList<Product> both = db.getListProductWithNameAndCate("1", "2", 100, 5);
        // In category "2", names with a 1: tra 1, 10..19, 21, 31, .., 91 -> 19 rows; from the 6th on.
        assertEquals(14, both.size());
        assertEquals("tra 14", both.get(0).getmName());
        assertEquals("2", both.get(0).getmCATAGORYID());
    }
}
