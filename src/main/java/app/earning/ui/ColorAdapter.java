/*
 * Lists colour legend entries for AppPerformanceActivity. Each entry is a map whose "Name" value
 * is shown as text and whose "Color" string is painted as the swatch background.
 */
package app.earning.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;
import com.ads.earning.activities.AppPerformanceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<HashMap<String, String>> colors = new ArrayList<>();

    /**
     * The parameter type requires an AppPerformanceActivity, but the adapter uses it only as a
     * Context for inflating rows.
     */
    public ColorAdapter(AppPerformanceActivity context, ArrayList<HashMap<String, String>> colors) {
        this.context = context;
        this.colors = colors;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_adunit_colors, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        HashMap<String, String> colorDetails = colors.get(position);
        // A missing "Name" key yields null, which TextView shows as empty text.
        String colorName = colorDetails.get("Name");
        viewHolder.colorName.setText(colorName);
        String colorHex = colorDetails.get("Color");
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a set of colour names. Any other
        // string throws IllegalArgumentException, and a missing "Color" key gives null, which also
        // throws.
        viewHolder.colorSwatch.setBackgroundColor(Color.parseColor(colorHex));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView colorSwatch;
        public TextView colorName;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorSwatch = itemView.findViewById(R.id.image_color);
            colorName = itemView.findViewById(R.id.text_adunit_name);
        }
    }
}
