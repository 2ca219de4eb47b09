package com.melvavex.QingTianZhu.Bean;

/** Same help list as Help_Center_List_Bean. */
public class Help_Center_Bean extends Help_Center_List_Bean {}
