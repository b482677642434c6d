/*
 * Fills a vertical layout with one full-width image for each URL in ConfigManager's news list,
 * loading each image with Glide in list order. An empty list leaves the page blank. Nothing is
 * saved or restored between instances, so each new view is built again from ConfigManager.
 */
package com.renrario.ndreasy.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.ConfigManager;

/**
 * Page 0 of MainActivity: the news and promotion images of the stored metadata, one below the
 * other.
 */
public class PromotionFragment extends Fragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_news)
    LinearLayout layoutNews;

/* COMMON METHODS --------------------------------------------------------------------------------*/

    private void init(Bundle savedInstanceState) {
    }

    private void initInstances(View rootView, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Image 2 of the page images holds the whole news list.
        for (String url : ConfigManager.getInstance().getNewsImage()) {
            // Adjusting the view bounds, with the width matching the parent and the height
            // wrapping its content, makes each image's height follow its own aspect ratio.
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            layoutNews.addView(imageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Glide.with(this) ties each load to this fragment's lifecycle, so pending loads stop
            // when it is destroyed. DiskCacheStrategy.ALL keeps both the downloaded image and the
            // resized image on disk, and fitCenter scales each image inside its view without
            // cropping.
            Glide.with(this)
                    .load(url)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

/* PUBLIC METHODS --------------------------------------------------------------------------------*/

    public static PromotionFragment newInstance() {
        PromotionFragment fragment = new PromotionFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

/* OVERRIDED METHODS -----------------------------------------------------------------------------*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(savedInstanceState);

        // Restoring does nothing, so a recreated fragment rebuilds its images from ConfigManager
        // rather than from saved state.
        if (savedInstanceState != null)
            onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_promotion, container, false);
        ButterKnife.bind(this, rootView);

        initInstances(rootView, savedInstanceState);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves only the default fragment state, which matches the empty restore above.
        super.onSaveInstanceState(outState);
    }
}
