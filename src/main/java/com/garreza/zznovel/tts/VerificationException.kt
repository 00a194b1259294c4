package com.garreza.zznovel.tts

/** 验证失败异常 */
private class VerificationException(message: String) : Exception(message)
