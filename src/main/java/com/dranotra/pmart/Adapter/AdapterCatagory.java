/*
 * Fills a Spinner from Catagory rows using the platform's stock spinner layouts. getView and
 * getDropDownView both pass their recycled row through showName.
 */
package com.dranotra.pmart.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dranotra.pmart.Model.Catagory;

import java.util.ArrayList;

/**
 * The category spinner: one row per category showing its name.
 */
public class AdapterCatagory extends ArrayAdapter<Catagory> {

    public AdapterCatagory(Context context, ArrayList<Catagory> arrayList) {
        super(context, android.R.layout.simple_spinner_item, arrayList);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showName(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Needed because Catagory has no toString, so the base adapter alone would show the default
     * Object text. The cast holds because both stock layouts are a single TextView.
     */
    private View showName(View view, int position) {
        ((TextView) view).setText(getItem(position).getmNAME());
        return view;
    }
}
