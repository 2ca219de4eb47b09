package com.melvavex.QingTianZhu.Bean;

/** Same article list as the media reports. */
public class Message_Announcement_Bean extends Media_Rrport_Bean {}
