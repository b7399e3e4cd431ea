/*
 * Feeds an ExpandableListView with one flat row per Product, and getGroupCount, getGroup and
 * getGroupView all index that one list. Every group reports zero children, so a row expands to
 * nothing and the child methods answer null or false. Group ids are plain positions and
 * hasStableIds is false, so a row's id changes when rows are inserted ahead of it.
 */
package com.dranotra.pmart.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dranotra.pmart.Model.Product;

import java.util.ArrayList;

/**
 * The product list: one group row per product showing its name; groups have no children. It keeps
 * the list it is given, so rows added to that list show after notifyDataSetChanged.
 */
public class pullProuductAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<Product> arrayList;
    private String idbill;

    public pullProuductAdapter(Context context, ArrayList<Product> arrayList, String idbill) {
        this.context = context;
        this.arrayList = arrayList;
        this.idbill = idbill;
    }

    @Override
    public int getGroupCount() {
        return arrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return arrayList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout and gets only its text reset below, so a reused
        // row shows the current product's name and not the one it held before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(arrayList.get(groupPosition).getmName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
