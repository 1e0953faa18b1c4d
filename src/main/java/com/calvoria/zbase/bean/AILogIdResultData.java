/*
 * Bundles one AILogIdData with a challenge list and a pk person list.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class AILogIdResultData {
    public AILogIdData data;
    public List<ChallengeListData> challenge_list;
    public List<AiPkRoomPersonBean> pk;
}
