package com.calvoria.zbase.db.table;

/**
 * 草稿表
 */
public interface DraftTable {
    /**
     * Must equal SQL.DRAFT. Only _id and time are integer columns; uid, the ids and privacy are
     * stored as text.
     */
    String TABLE_NAME = "draft";
    String _ID = "_id";
    String UID = "uid";//UID
    String TITLE_TEXT = "title_text";//标题
    String TOPIC_ID = "topic_id";//话题ID
    String TOPIC_TEXT = "topic_text";//话题TEXT
    String AUDIO_ID = "audio_id";//音乐ID
    String AUDIO_PATH = "audio_path";//音乐原地址
    String PRIVACY = "privacy";//隐私
    String COVER = "cover";//封面
    String FIRST_FRAME = "first_frame";//第一帧
    String ORIGINAL_VIDEO = "original_video";//原始视频地址
    String GENERATE_VIDEO = "generate_video";//添加特效后视频地址
    String FILTER_JSON = "filter_json";//滤镜Json
    String PROJECT = "project";
    String TIME = "time";//添加时间
}
