package com.melvavex.QingTianZhu.Utils;

/**
 * 这个类的作用：广播的Action常量
 */

public class StateActions {
    /**
     * 是否领取红包状态发生改变的广播的Action
     */
    public static final String HONGBAO_STATE_ACTION = "HONGBAO_STATE_ACTION";

    /**
     * 理财状态发生改变的广播的Action
     */
    public static final String LICAI_STATE_ACTION = "LICAI_STATE_ACTION";

}
