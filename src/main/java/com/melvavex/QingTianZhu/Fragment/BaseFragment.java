package com.melvavex.QingTianZhu.Fragment;

/**
 * Base of the notice and news lists: a support Fragment whose requests, tagged with it, stop when
 * it is destroyed.
 */
public class BaseFragment extends HttpCancelFragment {
}
