package com.melvavex.QingTianZhu.Bean;

/** Same article list as the media reports, read through getId() and getTitle(). */
public class Common_Problem_Bean extends Media_Rrport_Bean {}
