/*
 * Shows a member's dynamics as a two-column grid inside the profile tabs. newInstance stores the
 * list in the arguments and handleArguments reads it back. handleIntent decides whether the
 * profile is the signed-in member's own, and initViews builds the grid and calls updateVisibility.
 * Click listeners are attached in onActivityReady, and Glide requests resume and pause with the
 * fragment's start and stop.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.provide.SpaceItemDecoration;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.person.Dynamic;
import com.ixdarix.knowchat.group.person.adapter.PersonDynamicAdapter;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.GlideRequestManager;

import java.util.ArrayList;

public class PersonDynamicFragment extends BaseFragment {
    /**
     * Glide request manager bound to this fragment. It is handed to the adapter for image loads
     * and is resumed in onStart and paused in onStop.
     */
    private GlideRequestManager tracker;
    private LinearLayout rootLayout, emptyLayout;
    private RecyclerView recyclerView;
    private TextView seeMoreView;

    private ArrayList<Dynamic> dynamics;
    private PersonDynamicAdapter dynamicAdapter;


    private String selfMemberId;
    String memberId;
    /**
     * True when the intent's member ID matches the stored one. It decides whether an empty list
     * shows the empty layout or hides the section entirely.
     */
    private boolean isSelf;


    public static PersonDynamicFragment newInstance(ArrayList<Dynamic> dynamics) {
        PersonDynamicFragment fragment = new PersonDynamicFragment();
        Bundle args = new Bundle();
        // The list travels through the arguments under the key "Dynamic", which handleArguments
        // reads back, so it is kept when the framework recreates the fragment.
        args.putParcelableArrayList("Dynamic", dynamics);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_dynamic;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = GlideHelper.withFragment(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        tracker.resumeRequests();
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        selfMemberId = PrefsCache.getMemberId();
        memberId = intent.getStringExtra("key_member_id");
        // Equals is called on the stored ID, so a missing intent extra only makes isSelf false.
        isSelf = selfMemberId.equals(memberId);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        if (arguments != null) {
            dynamics = arguments.getParcelableArrayList("Dynamic");
        }
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        rootLayout = rootView.findViewById(R.id.ll_dynamic_root);
        emptyLayout = rootView.findViewById(R.id.ll_dynamic_empty);

        seeMoreView = rootView.findViewById(R.id.tv_see_more);
        // setFlags replaces all paint flags, antialiasing included, so antialiasing is turned back
        // on right after underlining.
        seeMoreView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        seeMoreView.getPaint().setAntiAlias(true);
        recyclerView = rootView.findViewById(R.id.recycler_view_dynamic);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusableInTouchMode(false);

        // Without arguments no adapter is created and updateVisibility is not run. The layout then
        // keeps its XML visibility, and onActivityReady skips the item listener.
        if (dynamics != null) {
            dynamicAdapter = new PersonDynamicAdapter(getActivity(), tracker, dynamics);
            recyclerView.setAdapter(dynamicAdapter);

            // The 1 dp item spacing is converted to pixels, and the decoration also receives the
            // adapter.
            recyclerView.addItemDecoration(new SpaceItemDecoration(
                    DisplayUtil.dipToPx(getActivity(), 1.0F), dynamicAdapter));

            updateVisibility();

        }

    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        seeMoreView.setOnClickListener(new PersonDynamicListClickListener(this));
        emptyLayout.setOnClickListener(new PersonReleaseClickListener(this));
        if (dynamicAdapter != null) {
            dynamicAdapter.setOnItemClickListener(new PersonDynamicItemClickListener(this));
        }
    }


    /**
     * Reads isSelf and dynamics, so both must be set before this runs, and dynamics must not be
     * null. On one's own profile the section stays visible and an empty list swaps the grid for
     * the empty layout, which has its own click listener. For another member, an empty list hides
     * the whole section.
     */
    public void updateVisibility() {
        if (isSelf) {
            rootLayout.setVisibility(View.VISIBLE);
            if (dynamics.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                seeMoreView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                seeMoreView.setVisibility(View.GONE);
            }
        } else {
            if (dynamics.size() > 0) {
                rootLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                seeMoreView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                rootLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        tracker.pauseRequests();
    }
}
