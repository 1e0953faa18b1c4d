// Stand-in for Tencent Cloud face verify (huiyan): verify modes.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE, ACT, NUM, REFLECTION
    }
}
