/*
 * Opens pmart.db at schema version 1, creates the three tables on first open, and reads products,
 * categories and bills back into model objects. Both product searches start from one shared
 * SELECT, add their filter and then the paging clause, and pass their arguments to products in
 * placeholder order. getListCatagory puts a built-in all-categories entry ahead of the stored
 * rows.
 */
package com.dranotra.pmart.DBControll;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranotra.pmart.Model.Bill;
import com.dranotra.pmart.Model.Catagory;
import com.dranotra.pmart.Model.Product;
import com.dranotra.pmart.R;

import java.util.ArrayList;

/**
 * The app's SQLite database of products, categories and bills. Lists come back in table order,
 * paged by limit and offset.
 */
public class ProcceserDataSql extends SQLiteOpenHelper {
    /**
     * Selects only the two columns that the Product constructor takes; the id column is not read.
     */
    private static final String PRODUCT_QUERY = "SELECT name, catagoryid FROM product WHERE name LIKE ?";
    /**
     * Ordering by rowid makes pages follow insertion order; in product, id is INTEGER PRIMARY KEY
     * and therefore is the rowid.
     */
    private static final String PAGE = " ORDER BY rowid LIMIT ? OFFSET ?";
    private Context context;

    public ProcceserDataSql(Context context) {
        super(context, "pmart.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE product (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, catagoryid TEXT)");
        db.execSQL("CREATE TABLE catagory (nameid TEXT PRIMARY KEY, name TEXT, lever INTEGER, parentname TEXT)");
        db.execSQL("CREATE TABLE bill (id TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Product> getListProductLimit(int limit, int offset) {
        return getListProductWithName("", limit, offset);
    }

    /**
     * Products whose name contains name; an empty name matches every product.
     */
    public ArrayList<Product> getListProductWithName(String name, int limit, int offset) {
        // The name is wrapped in % on both sides for a contains match. A % or _ inside name also
        // acts as a LIKE wildcard, and SQLite's LIKE ignores case for ASCII letters.
        return products(PRODUCT_QUERY + PAGE, "%" + name + "%", String.valueOf(limit), String.valueOf(offset));
    }

    public ArrayList<Product> getListProductWithNameAndCate(String name, String catagoryId, int limit, int offset) {
        // Arguments follow the placeholders in order: pattern, category id, limit, offset. With
        // limit 100 and offset 5, the first five matches are skipped.
        return products(PRODUCT_QUERY + " AND catagoryid = ?" + PAGE,
                "%" + name + "%", catagoryId, String.valueOf(limit), String.valueOf(offset));
    }

    private ArrayList<Product> products(String sql, String... args) {
        ArrayList<Product> list = new ArrayList<Product>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            list.add(new Product(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    /**
     * The categories, after a first entry with id "0" that stands for all of them.
     */
    public ArrayList<Catagory> getListCatagory() {
        ArrayList<Catagory> list = new ArrayList<Catagory>();
        // The all entry is built here and not stored, so it always sits at index 0, and a spinner
        // shows one item more than the table holds.
        list.add(new Catagory("0", context.getString(R.string.all_catagory), 0, ""));
        Cursor cursor = getReadableDatabase().rawQuery("SELECT nameid, name, lever, parentname FROM catagory ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            list.add(new Catagory(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
        }
        cursor.close();
        return list;
    }

    public ArrayList<Bill> getAllBill() {
        ArrayList<Bill> list = new ArrayList<Bill>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM bill ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            list.add(new Bill(cursor.getString(0)));
        }
        cursor.close();
        return list;
    }
}
