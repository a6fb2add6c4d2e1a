/*
 * Builds the home as a vertical leanback list whose rows sit at fixed positions: the function row
 * at 0, the history row at 1, the recommend header at 2, and the home site's video row from 3 on.
 * initView must run setRecyclerView before setAdapter, because setAdapter adds rows to the adapter
 * that setRecyclerView creates. History is read on a background thread and handed to the main
 * thread. Delete mode lives in the HistoryPresenter and is turned off again whenever the selected
 * row changes. The loading spinner stays up until addVideo runs.
 */
package com.valraria.android.tv.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraria.android.tv.App;
import com.valraria.android.tv.R;
import com.valraria.android.tv.databinding.FragmentHomeBinding;
import com.valraria.android.tv.db.AppDatabase;
import com.valraria.android.tv.lvdou.HomeUtils;
import com.valraria.android.tv.ui.activity.HomeActivity;
import com.valraria.android.tv.ui.activity.VideoActivity;
import com.valraria.android.tv.ui.custom.CustomRowPresenter;
import com.valraria.android.tv.ui.custom.CustomSelector;
import com.valraria.android.tv.ui.custom.MiniWeatherManager;
import com.valraria.android.tv.ui.presenter.FuncPresenter;
import com.valraria.android.tv.ui.presenter.HeaderPresenter;
import com.valraria.android.tv.ui.presenter.HistoryPresenter;
import com.valraria.android.tv.ui.presenter.ProgressPresenter;
import com.valraria.android.tv.ui.presenter.VodPresenter;

import java.util.Arrays;
import java.util.List;

import unnamed.FocusChangeHandler;
import unnamed.Flag;
import unnamed.SourceLoader;

/**
 * The classic home (fragment_home): the admin config's tiles, a function row, the history row
 * and the home site's videos; also the base of HomeFragment3 and HomeFragment4.
 */
public class HomeFragment extends Fragment implements HistoryPresenter.OnClickListener, FuncPresenter.OnClickListener {
    /**
     * Public so that other code can reach the views; getBinding fills it and initView inflates a
     * fallback if it is still null.
     */
    public FragmentHomeBinding mBinding;
    public ArrayObjectAdapter mAdapter;
    public HistoryPresenter mPresenter;
    /**
     * Becomes true only at the very end of initView.
     */
    public boolean init;
    public MiniWeatherManager mMiniWeatherManager;
    private ArrayObjectAdapter mHistoryAdapter;
    /**
     * The order matters: a chip's position in this list is the index passed to openFunction.
     */
    private static final List<String> FUNCS = Arrays.asList("搜索", "直播", "历史", "收藏", "我的");

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned root itself.
     */
    public ViewBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        mBinding = FragmentHomeBinding.inflate(inflater, container, false);
        return mBinding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside HomeActivity the weather manager is left null.
        if (getActivity() instanceof HomeActivity) mMiniWeatherManager = ((HomeActivity) getActivity()).miniWeatherManager;
        initView();
    }

    public void initView() {
        // Covers a call to initView that was not preceded by onCreateView; the fallback inflates
        // with no parent.
        if (mBinding == null) mBinding = FragmentHomeBinding.inflate(getLayoutInflater());
        // setRecyclerView creates mAdapter, setAdapter fills it and starts the history load, and
        // initEvent then wires selection, so these three calls must stay in this order.
        setRecyclerView();
        setAdapter();
        initEvent();
        // The spinner stays up until addVideo calls showContent.
        mBinding.progressLayout.showProgress();
        HomeUtils.setHomeVod(requireActivity(), mBinding);
        // The grandparent of the first tile is taken as the tile area. Each child that is a
        // ViewGroup counts as a row, and all of that row's children get the shared focus handler;
        // any other child is skipped.
        ViewGroup tiles = (ViewGroup) mBinding.rlVodOne.getParent().getParent();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (!(tiles.getChildAt(i) instanceof ViewGroup)) continue;
            ViewGroup row = (ViewGroup) tiles.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) row.getChildAt(j).setOnFocusChangeListener(FocusChangeHandler.handler0);
        }
        init = true;
    }

    public void initEvent() {
        mBinding.recycler.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                if (getActivity() instanceof HomeActivity) {
                    // Positions 0 and 1 are the function and history rows, so the toolbar shows
                    // while either is selected and hides from the recommend header onward.
                    if (position < 2) ((HomeActivity) getActivity()).showToolBar();
                    else ((HomeActivity) getActivity()).hideToolBar();
                }
                // Any change of the selected row leaves history delete mode.
                if (mPresenter != null && mPresenter.isDelete()) setHistoryDelete(false);
            }
        });
    }

    /**
     * The selector picks a presenter by item class: Integer items are header string ids and String
     * items are loading rows. ListRow is registered three times and told apart by the presenter
     * class of the row's own items.
     */
    public void setRecyclerView() {
        CustomSelector selector = new CustomSelector();
        selector.addPresenter(Integer.class, new HeaderPresenter());
        selector.addPresenter(String.class, new ProgressPresenter());
        selector.addPresenter(ListRow.class, new CustomRowPresenter(16), VodPresenter.class);
        selector.addPresenter(ListRow.class, new CustomRowPresenter(22), FuncPresenter.class);
        selector.addPresenter(ListRow.class, new CustomRowPresenter(16), HistoryPresenter.class);
        mAdapter = new ArrayObjectAdapter(selector);
        mBinding.recycler.setAdapter(new ItemBridgeAdapter(mAdapter));
    }

    /** The function row, the history row and the recommend header. */
    public void setAdapter() {
        ArrayObjectAdapter funcs = new ArrayObjectAdapter(new FuncPresenter(this));
        // The chips are added in the same order as FUNCS, so a chip's index matches the index used
        // by openFunction.
        funcs.addAll(0, FUNCS);
        mAdapter.add(new ListRow(funcs));
        mPresenter = new HistoryPresenter(this);
        mHistoryAdapter = new ArrayObjectAdapter(mPresenter);
        mAdapter.add(new ListRow(mHistoryAdapter));
        mAdapter.add(R.string.home_recommend);
        // The history row stays empty until the background load posts its items.
        refreshHistory();
    }

    private void refreshHistory() {
        // The database read runs on App's executor and the adapter is updated through App.post,
        // which keeps adapter changes on the main thread. Passing a null diff callback to setItems
        // replaces the whole list.
        App.execute(() -> {
            List<SourceLoader> items = SourceLoader.getAll();
            App.post(() -> mHistoryAdapter.setItems(items, null));
        });
    }

    /** Shows the home site's videos after the recommend header. */
    public void addVideo(Flag flag) {
        if (mAdapter == null) return;
        // Keeps the first three rows (functions, history, header) and drops everything after them.
        // For example, a size of 5 removes 2 rows starting at index 3, so repeated calls never
        // stack video rows.
        if (mAdapter.size() > 3) mAdapter.removeItems(3, mAdapter.size() - 3);
        // With no flag or an empty list, no video row is added, but the spinner is still replaced
        // by the content.
        if (flag == null || flag.getList().isEmpty()) {
            mBinding.progressLayout.showContent();
            return;
        }
        ArrayObjectAdapter vods = new ArrayObjectAdapter(new VodPresenter(this));
        vods.setItems(flag.getList(), null);
        mAdapter.add(new ListRow(vods));
        mBinding.progressLayout.showContent();
    }

    public void setHistoryDelete(boolean delete) {
        if (mPresenter == null) return;
        mPresenter.setDelete(delete);
        // Rebinds every history chip so that the delete prefix in the chip text appears or
        // disappears.
        mHistoryAdapter.notifyArrayItemRangeChanged(0, mHistoryAdapter.size());
    }

    @Override
    public void onItemClick(SourceLoader item) {
        VideoActivity.start(requireActivity(), item.getSiteKey(), item.getVodId(), item.getVodName(), item.getVodPic());
    }

    @Override
    public void onItemDelete(SourceLoader item) {
        // The entry is removed from the database first and then from the row, on the calling
        // thread.
        AppDatabase.get().getHistoryDao().delete(item);
        mHistoryAdapter.remove(item);
    }

    @Override
    public void onDeleteMode() {
        setHistoryDelete(true);
    }

    /** A function chip opens the screen that the toolbar button of the same name opens. */
    @Override
    public void onItemClick(String item) {
        // An item missing from FUNCS gives an index of -1.
        if (getActivity() instanceof HomeActivity) ((HomeActivity) getActivity()).openFunction(FUNCS.indexOf(item));
    }

    /** A focused tile grows a little. */
    public static void handleFocusChange(View view, boolean hasFocus) {
        // A focused view is scaled to 110% on both axes and goes back to 100% when it loses focus.
        view.setScaleX(hasFocus ? 1.1f : 1.0f);
        view.setScaleY(hasFocus ? 1.1f : 1.0f);
    }
}
