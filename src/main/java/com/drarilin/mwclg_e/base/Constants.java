/*
 * Shared constants: task status strings for the driver's order list, plus request codes and a
 * folder path for taking or choosing photos.
 */
package com.drarilin.mwclg_e.base;

public class Constants {
    /**
     * 我的货单任务状态标志
     */
    public static final String TASK_FLAG_CANCLE = "cancle"; //已取消的任务
    public static final String TASK_FLAG_GRAB = "grab"; //抢单中
    public static final String TASK_FLAG_FINISH = "finish"; //已完成任务
    public static final String TASK_FLAG_WAIT = "wait"; //待接单

    /**
     * 拍照上传相关参数
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 1001;
    public static final String TAKE_PHOTO_FILE = "/mwclg/";  //照片存放的文件夹
    public static final int FILE_ALBUM_REQUEST_CODE = 1004;

}
