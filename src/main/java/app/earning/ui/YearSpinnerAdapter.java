/*
 * Supplies a spinner's views from a list of strings and inflates a fresh text row on every call
 * instead of reusing convertView. The closed spinner shows the chosen item in black with a tinted
 * drop-down arrow at its end. The open list shows the first item in black and the rest in the dark
 * text colour.
 */
package app.earning.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ads.earning.R;

import java.util.ArrayList;
import java.util.List;

public final class YearSpinnerAdapter extends ArrayAdapter
{
    public Context context;
    public List<String> items = new ArrayList<>();

    public YearSpinnerAdapter(Context context, List items)
    {
        // The items are kept in the items field rather than handed to ArrayAdapter, and getCount
        // and both view methods read that field.
        super(context, R.layout.row_apps);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.text_spinner_years, parent, false);

        TextView yearText = view.findViewById(R.id.text_spinner_app_name);
        yearText.setText(items.get(position));

        // Only the first entry of the open list is black; every later entry uses the dark text
        // colour.
        if (position == 0){
            yearText.setTextColor(context.getResources().getColor(R.color.text_color_black));
        }
        else{
            yearText.setTextColor(context.getResources().getColor(R.color.text_color_dark));
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.text_spinner_years, parent, false);

        TextView yearText = view.findViewById(R.id.text_spinner_app_name);
        yearText.setText(items.get(position));
        yearText.setTextColor(context.getResources().getColor(R.color.text_color_black));

        Drawable drawable = context.getDrawable(R.drawable.ic_arrow_drop_down);
        // SRC_IN keeps the arrow's shape and paints it fully in the light text colour.
        drawable.setColorFilter(context.getResources().getColor(R.color.text_color_light), PorterDuff.Mode.SRC_IN);

        yearText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return view;
    }

}
