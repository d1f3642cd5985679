/*
 * Shows scoring metrics in the view_item_score_metric layout, one row per ScoringMetricModel with
 * its name and a point value with a plus sign in front. The constructor's list is kept by
 * reference as the backing data, so a caller that changes it has to notify the adapter for the
 * rows to follow.
 */
package com.zalrora.android.views.lobby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.R;
import com.zalrora.android.dev.databinding.ViewItemScoreMetricBinding;
import com.zalrora.android.models.lobby.ScoringMetricModel;

import java.util.List;

public class ScoreMetricAdapter extends RecyclerView.Adapter<ScoreMetricAdapter.ViewHolder> {
    private final String TAG = "ScoreMetricAdapter";
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Must not be null, since getItemCount calls size on it.
     */
    private List<ScoringMetricModel> mData;

    public ScoreMetricAdapter(Context context, List<ScoringMetricModel> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_score_metric, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The row is chosen by the holder's adapter position rather than by the position
        // parameter.
        holder.bindData(mData.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);

        return viewType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemScoreMetricBinding binding;

        ViewHolder(View view) {
            super(view);
            binding = ViewItemScoreMetricBinding.bind(view);
        }

        public void bindData(ScoringMetricModel model) {
            binding.txtTitle.setText(model.name);
            // Concatenating with "+" both adds the sign and converts the value to text; a
            // metricPoint of 10 becomes "+10".
            binding.txtValue.setText("+" + model.metricPoint);
        }
    }
}
