/*
 * Backs a ViewPager with an ordered list of tabs, each holding a fragment class, its arguments and
 * a title, and keeps the fragments it creates in a position-keyed cache of soft references. addTab
 * appends to the list, getCount and getPageTitle read it, and getItem builds a fragment from it
 * when the framework asks. instantiateItem hands back a cached fragment that is still reachable,
 * and otherwise goes through the base class and records the result. destroyItem empties that
 * position's reference. The cachedFragment field is shared scratch that each of these methods
 * overwrites with the reference it just looked up.
 */
package com.melvavex.QingTianZhu.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.melvavex.QingTianZhu.Fragment.HttpCancelFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class FragmentTabPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<FragmentInfo> infos = new ArrayList<>();
    private final Context context;

    // 下面是关于复用问题的参数
    private SoftReference<HttpCancelFragment> cachedFragment;
    /**
     * Keyed by page position, so entries stay valid only while the tab list keeps its order;
     * clear() empties this cache together with the list.
     */
    private final SparseArray<SoftReference<HttpCancelFragment>> fragmentRefs = new SparseArray<>();

    public FragmentTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }
    /**
     * Resets tabs and cache together so a stale fragment can never be served for a position that
     * now holds a different tab.
     */
    public void clear() {
        if (infos != null) {
            infos.clear();
        }

        if (fragmentRefs != null) {
            fragmentRefs.clear();
        }

        if (cachedFragment != null) {
            cachedFragment.clear();
        }

    }

    public FragmentInfo getFragmentInfo(int idx){
        return infos.get(idx);
    }

    public void addTab(Class<?> clazz, Bundle args, String title) {
        FragmentInfo info = new FragmentInfo(title, clazz, args);
        infos.add(info);
    }

    public void refresh(){

    }

    /**
     * Reports every page as gone, so each notifyDataSetChanged makes the pager rebuild all pages
     * from the current tab list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Linear scan returning the index of the first tab whose title equals tag, or -1 when none
     * matches; stored titles must be non-null because equals is called on them.
     */
    public int indexOfTag(String tag) {
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).tag.equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    /**
     * The base instantiateItem calls this when it has no fragment for the position; a cached,
     * still-reachable fragment is reused, otherwise a new one is built from the stored class name
     * and arguments.
     */
    @Override
    public Fragment getItem(int position) {
        // 取出记录fragment的软引用对象
        cachedFragment = fragmentRefs.get(position);
        // 判断fragment是否被回收了
        if(null != cachedFragment && null != cachedFragment.get()) {
            // 如果没被回收,直接返回这个fragment对象
            return cachedFragment.get();
        } else {
            // 如果已经回收了再重新生成一个新的fragment对象
            return Fragment.instantiate(context, infos.get(position).fragmentClass.getName(), infos.get(position).arguments);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A hit returns without calling the base class; on a miss the base result is cast, so
        // every tab class must be an HttpCancelFragment or this throws ClassCastException.
        cachedFragment = fragmentRefs.get(position);
        // 判断当前软引用是否存在,是否有内容
        if(null != cachedFragment && null != cachedFragment.get()) {
            // 缓存命中,直接从缓存中取对象
            return cachedFragment.get();
        } else {
            // 缓存未命中,把默认的fragment对象转换成自己的fragment对象,并放入软引用中
            HttpCancelFragment sampleFragment = (HttpCancelFragment) super.instantiateItem(container, position);

            // Stores the new fragment under its position, replacing any reference that destroyItem
            // emptied.
            fragmentRefs.put(position, new SoftReference<>(sampleFragment));
            cachedFragment = fragmentRefs.get(position);
            return sampleFragment;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Only the reference's target is cleared and the array entry stays, so the next
        // instantiateItem for this position sees a null target and takes the miss path.
        cachedFragment = fragmentRefs.get(position);
        // 如果销毁Fragment的时候软引用还不为空
        if(null != cachedFragment) {
            // 清除软引用
            cachedFragment.clear();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return infos.get(position).tag;
    }

    /**
     * Inner record of one tab; the enclosing adapter reads its private fields directly.
     */
    final class FragmentInfo {
        private String tag;
        private final Class<?> fragmentClass;
        private final Bundle arguments;

        FragmentInfo(String tag, Class<?> fragmentClass, Bundle arguments) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }
    public void prepareFragment(int position) {
        // 取出记录fragment的软引用对象
        cachedFragment = fragmentRefs.get(position);
        // 判断fragment是否被回收了
        if(null != cachedFragment && null != cachedFragment.get()) {
        }
    }


}
