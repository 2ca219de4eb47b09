/*
 * Inflates the shared guide_item layout and fills its img_Guide image with the yingdao_a_b
 * picture, returning that view as the page; extending HttpCancelFragment cancels its tagged OkHttp
 * requests when it is destroyed.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvavex.QingTianZhu.R;

public class GuideFirstFragment extends HttpCancelFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_item, container, false);
        ImageView imageGuide = view.findViewById(R.id.img_Guide);
        imageGuide.setImageResource(R.mipmap.yingdao_a_b);
        return view;
    }
}
