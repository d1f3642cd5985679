/*
 * Supplies a practically endless list of decorative image rows. The item count is
 * Integer.MAX_VALUE, and each position shows one of three images in a repeating cycle; holders
 * carry only their bound layout.
 */
package com.zalrora.android.views.lobby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.R;
import com.zalrora.android.dev.databinding.ViewItemParalaxBinding;

public class ParalaxAdapter extends RecyclerView.Adapter<ParalaxAdapter.ViewHolder> {
    private final String TAG = "ParalaxAdapter";
    private Context context;
    private LayoutInflater mInflater;

    public ParalaxAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_paralax, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Position modulo 3 picks the image, so positions 0, 3 and 6 show paralax_1 and position 7
        // shows paralax_2; the three cases cover every non-negative position.
        switch (position % 3) {
            case 0:
                holder.binding.img.setImageResource(R.mipmap.paralax_1);
                break;
            case 1:
                holder.binding.img.setImageResource(R.mipmap.paralax_2);
                break;
            case 2:
                holder.binding.img.setImageResource(R.mipmap.paralax_3);
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE rows let the list scroll without a practical end; no data backs these
        // rows.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);

        return viewType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemParalaxBinding binding;

        ViewHolder(View view) {
            super(view);
            binding = ViewItemParalaxBinding.bind(view);
        }
    }
}
