package com.garreza.zznovel.read.bar;

/**
 * Which system bars the reader hides; SHOWALL keeps both bars visible.
 */
public enum ImpressiveStatus {

    /**
     * 仅隐藏 去状态栏
     */
    HIDESTATUS,

    /**
     * 仅隐藏 导航栏
     */
    HIDENAVIGATION,

    /**
     * 全隐藏
     */
    HIDEALL,


    /**
     * 都显示
     */
    SHOWALL
}
