/*
 * Shows a list of named colour swatches in a RecyclerView, with one row for each map in colorData.
 * Each row is inflated from row_adunit_colors. onBindViewHolder puts the map's "Name" entry in the
 * text and uses its "Color" entry as the swatch background. The adapter holds the caller's list by
 * reference, so a caller that changes it must notify the adapter itself.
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

public class AdUnitColorAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Each map needs a "Color" string that Color.parseColor accepts, such as "#FF5722". The empty
     * ArrayList made here is replaced by the constructor's argument.
     */
    public List<HashMap<String,String>> colorData = new ArrayList<>();

    public AdUnitColorAdapter(AppPerformanceActivity context, ArrayList<HashMap<String,String>> colorData) {
        this.context = context;
        this.colorData = colorData;
    }

    @Override
    public int getItemCount() {
        return this.colorData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.row_adunit_colors, parent, false);
        // Return a new holder instance
        return new ColorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder cell = (ColorViewHolder)holder;
        HashMap<String,String> item = this.colorData.get(position);

        cell.nameText.setText(item.get("Name"));
        // Color.parseColor throws IllegalArgumentException for an unknown or missing colour
        // string, so one bad entry makes the bind of its row fail.
        cell.colorView.setBackgroundColor(Color.parseColor(item.get("Color")));
    }


    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;
        public TextView nameText;
        public ColorViewHolder(View itemView) {
            super(itemView);

            this.colorView = itemView.findViewById(R.id.image_color);
            this.nameText = itemView.findViewById(R.id.text_adunit_name);

        }
    }
}
