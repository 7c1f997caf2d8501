package com.lanmetia.ishow.algorithm;

/**
 * Face areas that a makeup effect can target.
 */
public enum Region {

    // 眉毛区域
    EYE_BROW,
    
    // 眼线区域
    EYE_LASH,
    
    // 眼影区域
    EYE_SHADOW,
    
    // 眼睛区域
    IRIS,
    
    // 红晕区域
    BLUSH,
    
    // 鼻子区域
    NOSE,
    
    // 嘴唇区域
    LIP,
    
    // 肤色区域
    SKIN,
}
