package com.melvavex.QingTianZhu.Bean;

/** Sensitive-operation records: the device list shape, read through getType(). */
public class Device_Management_Bean extends Device_Bean {}
