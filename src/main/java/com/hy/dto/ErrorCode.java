package com.hy.dto;

public class ErrorCode {
    //ok
    public final static int OK = 0;
    //请求验证失败
    public final static int SIGN_ERROR = 100;
    //内部错误
    public final static int SYS_ERROR = 101;
    //未登录
    public final static int NOT_LOGIN = 102;
    //登录错误
    public final static int ERROR_LOGIN = 103;
    //保存、更新数据失败
    public final static int SAVE_UPD_ERROR = 104;

    //参数错误
    public final static int PARAM_ERROR = 201;
    //如果游戏ID不存在
    public final static int IS_NOT_GAME = 202;

    //加密串长度
    public final static int SERIAL_NUMBER_NOT = 301;

    /**
     * 获取错误内容
     */
    public static String msg(int error) {
        // Only codes with a branch here get their own text. Any unknown code falls through to "OK".
        if (error == SIGN_ERROR) {
            return "is sign check error";
        } else if (error == SYS_ERROR) {
            return "internal error";
        } else if (error == NOT_LOGIN) {
            return "is not login";
        } else if (error == ERROR_LOGIN) {
            return "login error";
        } else if (error == SAVE_UPD_ERROR) {
            return "save or update error";
        } else if (error == PARAM_ERROR) {
            return "parameter error";
        } else if (error == IS_NOT_GAME) {
            // The text for IS_NOT_GAME names the SecretId.
            return "is not SecretId";
        } else if (error == SERIAL_NUMBER_NOT) {
            return "is min serial number";
        }
        return "OK";
    }

}
