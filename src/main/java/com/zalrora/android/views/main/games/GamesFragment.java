/*
 * Shows game types in a two-column grid and, on a tap, asks the host MainActivity to check
 * permissions before creating a gathering. Data comes from GamesViewModel's event LiveData. The
 * adapter is built on the first delivery and refreshed on later ones. Resume and pause are
 * forwarded to the view model.
 */
package com.zalrora.android.views.main.games;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalrora.android.R;
import com.zalrora.android.core.BaseFragment;
import com.zalrora.android.dev.databinding.FragmentGamesBinding;
import com.zalrora.android.models.main.GameTypeModel;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.viewmodels.main.games.GamesViewModel;
import com.zalrora.android.views.main.MainActivity;

import java.util.ArrayList;

public class GamesFragment extends BaseFragment {

    private FragmentGamesBinding binding;
    private GamesViewModel mViewModel;

    public static GamesFragment newInstance() {
        return new GamesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_games, container, false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        binding.list.setLayoutManager(gridLayoutManager);


        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(GamesViewModel.class);

        // Observing with the view's lifecycle owner stops deliveries once the view is destroyed.
        mViewModel.event.observe(getViewLifecycleOwner(), this::bindData);
    }

    private GamesAdapter gamesAdapter;
    private void bindData(ArrayList<GameTypeModel> gameTypesModel) {
        if (gamesAdapter == null) {
            int screenWidth = Utils.getScreenWidth(getActivity());
            // Three 12 dp gaps, at both edges and between the columns, are removed and the rest is
            // split in two. If 12 dp is 36 px on a 1080 px screen, each tile is (1080 - 108) / 2 =
            // 486 px.
            int width = (screenWidth - Utils.convertDpIntoPx(getActivity(), 12) * 3) / 2;

            gamesAdapter = new GamesAdapter(getActivity(), width, gameTypesModel, (gameTypeModel) -> ((MainActivity)getActivity()).checkPermissionBeforeCreateGathering((gameTypeModel)));
            binding.list.setAdapter(gamesAdapter);
        } else {
            // The adapter field outlives the view, so a recreated list needs the adapter attached
            // again. The new list is not passed in, so the refresh only shows changes made to the
            // list the adapter was built with.
            if (binding.list.getAdapter() != gamesAdapter) {
                binding.list.setAdapter(gamesAdapter);
            }
            gamesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewModel.onPause();
    }
}
