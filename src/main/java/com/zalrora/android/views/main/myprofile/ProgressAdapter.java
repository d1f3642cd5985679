/*
 * Displays a list of user goal entries as rows, each with a name, a description, a reward amount,
 * a reward icon chosen from the reward subtype, and a progress section. A row whose user goal
 * state is "in_progress" is fully opaque. It shows progress as a count and as a percentage bar,
 * and it forwards taps to the listener set through setActionItemListener. Any other state dims the
 * row, shows "Completed" and removes the click handler. The list given to the constructor is held
 * as is and read on every bind and count.
 */
package com.zalrora.android.views.main.myprofile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.R;
import com.zalrora.android.dev.databinding.ViewItemChallengeBinding;
import com.zalrora.android.models.goal.UserGoalData;

import java.util.ArrayList;

public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ViewHolder> {

    /**
     * Held by reference, so the caller's later edits appear only after the caller notifies the
     * adapter.
     */
    private ArrayList<UserGoalData> mData;
    private LayoutInflater mInflater;
    private Context context;
    private ActionItemListener actionItemListener;

    /**
     * The click lambda reads this field at tap time, so a listener set after binding still
     * receives taps, and a null listener makes taps do nothing.
     */
    public void setActionItemListener(ActionItemListener actionItemListener) {
        this.actionItemListener = actionItemListener;
    }

    public ProgressAdapter(Context context, ArrayList<UserGoalData> users) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = users;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_challenge, parent, false);
        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        UserGoalData userGoalData=mData.get(position);
        holder.binding.txtName.setText(userGoalData.goal.name);
        holder.binding.txtDescription.setText(userGoalData.goal.description);
        // Each branch sets the text, even to empty, because a recycled row would otherwise keep
        // the previous goal's prize.
        if(userGoalData.goal.reward!=null){
            holder.binding.txtPrize.setText(userGoalData.goal.reward.amount!=null?String.valueOf(userGoalData.goal.reward.amount):"");
        }else {
            holder.binding.txtPrize.setText("");
        }
        if (userGoalData.goal.reward != null && !TextUtils.isEmpty(userGoalData.goal.reward.subtype)) {
            // show the icon matching the reward subtype (usd or kin), none otherwise
            if (userGoalData.goal.reward.subtype.equalsIgnoreCase("usd")) {
                holder.binding.icKin.setVisibility(View.GONE);
                holder.binding.icDollar.setVisibility(View.VISIBLE);
                holder.binding.icTicket.setVisibility(View.GONE);
            } else if (userGoalData.goal.reward.subtype.equalsIgnoreCase("kin")) {
                holder.binding.icKin.setVisibility(View.VISIBLE);
                holder.binding.icDollar.setVisibility(View.GONE);
                holder.binding.icTicket.setVisibility(View.GONE);
            } else {
                holder.binding.icKin.setVisibility(View.GONE);
                holder.binding.icDollar.setVisibility(View.GONE);
                holder.binding.icTicket.setVisibility(View.GONE);
            }
        } else {
            holder.binding.icKin.setVisibility(View.GONE);
            holder.binding.icDollar.setVisibility(View.GONE);
            holder.binding.icTicket.setVisibility(View.GONE);
        }
        if(userGoalData.userGoal.status.state.equalsIgnoreCase("in_progress")){
            holder.binding.view.setAlpha(1.0f);
            holder.binding.txtProgress.setText(userGoalData.userGoal.progress+"/"+ userGoalData.goal.objective.count);
            // Integer percentage that truncates. For example, progress 3 of count 8 gives 300 / 8
            // = 37.
            holder.binding.progress.setProgress((userGoalData.userGoal.progress*100)/ userGoalData.goal.objective.count);
            holder.binding.view.setOnClickListener(v -> {
                if (actionItemListener != null) actionItemListener.onItemClick(userGoalData);
            });
        }else {
            holder.binding.view.setAlpha(0.2f);
            holder.binding.progress.setProgress(0);
            holder.binding.txtProgress.setText("Completed");
            // Removing the handler keeps a recycled row that was once in progress from still
            // reacting to taps.
            holder.binding.view.setOnClickListener(null);
        }
    }

    @Override public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewItemChallengeBinding binding;
        ViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per inflated row and reused across binds.
            binding = ViewItemChallengeBinding.bind(itemView);
        }
    }

    public interface ActionItemListener {
        void onItemClick(UserGoalData userGoalData);
    }
}
