/*
 * Scores how closely two body poses match by comparing joint angles. getAngle and getAngleByPose
 * turn three points into the angle at the middle point. similarity and similarityByWillPose
 * compute a fixed set of such angles for each pose and pass each absolute difference through
 * calSimilar. They then average the per-joint scores twice, once side to side and once left
 * against right, and keep the larger average, so a mirrored pose can score as well as a direct
 * one. totalLikelihood and upBodyLikelihood sum landmark in-frame likelihoods, which the two
 * *PosEnabled methods compare with fixed thresholds.
 */
package com.calvoria.zbase.utils;

import com.google.mlkit.vision.pose.PoseLandmark;
import com.calvoria.zbase.bean.WillImgPose;

import java.math.BigDecimal;
import java.util.List;

public class AngleUtils {

    /**
     * Returns the angle at midPoint between the rays to firstPoint and lastPoint, in degrees
     * within [0, 180]. Each atan2 heading lies in (-180, 180], so their difference spans (-360,
     * 360). Taking the absolute value and folding anything above 180 gives the interior angle. For
     * example, headings of 170 and -170 differ by 340, which folds to 20.
     */
    public static double getAngle(PoseLandmark firstPoint, PoseLandmark midPoint, PoseLandmark lastPoint) {
        double result = Math.toDegrees(
                Math.atan2(lastPoint.getPosition().y - midPoint.getPosition().y,
                        lastPoint.getPosition().x - midPoint.getPosition().x)
                        - Math.atan2(firstPoint.getPosition().y - midPoint.getPosition().y,
                        firstPoint.getPosition().x - midPoint.getPosition().x));
        result = Math.abs(result);
        if (result > 180) {
            result = (360.0 - result);
        }
        return result;
    }

    /**
     * Uses the same heading difference and fold to [0, 180] as getAngle, but reads the public x
     * and y fields of WillImgPose instead of a landmark position.
     */
    public static double getAngleByPose(WillImgPose firstPoint, WillImgPose midPoint, WillImgPose lastPoint) {
        double result = Math.toDegrees(
                Math.atan2(lastPoint.y - midPoint.y,
                        lastPoint.x - midPoint.x)
                        - Math.atan2(firstPoint.y - midPoint.y,
                        firstPoint.x - midPoint.x));
        result = Math.abs(result);
        if (result > 180) {
            result = (360.0 - result);
        }
        return result;
    }


    /**
     * Returns true once the likelihood sum over every entry reaches 23.1. Null entries add nothing
     * to that sum.
     */
    public static boolean posEnabled(List<PoseLandmark> landmarks) {
        float totalLikelihood = totalLikelihood(landmarks);
        if (totalLikelihood >= 23.1f) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scores pose2 against pose1 from 0 to 1, using six joint angles per pose picked by ML Kit
     * landmark index. Both lists must hold at least 27 entries, because index 26 is read and get
     * throws below that size.
     */
    public static float similarity(List<PoseLandmark> pose1, List<PoseLandmark> pose2) {
        // intValue truncates toward zero, so an angle of 89.9 becomes 89 before any difference is
        // taken. Score steps are therefore in whole degrees.
        int ca = Double.valueOf(getAngle(pose1.get(15), pose1.get(13), pose1.get(11))).intValue();//左腕-左肘-左肩
        int cb = Double.valueOf(getAngle(pose1.get(13), pose1.get(11), pose1.get(23))).intValue();//左肘-左肩-左髋
        int cc = Double.valueOf(getAngle(pose1.get(11), pose1.get(23), pose1.get(25))).intValue();//左肩-左髋-左膝
        int ra = Double.valueOf(getAngle(pose1.get(16), pose1.get(14), pose1.get(12))).intValue();//右腕-右肘-右肩
        int rb = Double.valueOf(getAngle(pose1.get(14), pose1.get(12), pose1.get(24))).intValue();//右肘-右肩-右髋
        int rc = Double.valueOf(getAngle(pose1.get(12), pose1.get(24), pose1.get(26))).intValue();//右肩-右髋-右膝


        // pose2's angles use the same joints in the same order as pose1's, so cca pairs with ca,
        // ccb with cb, and so on.
        int cca = Double.valueOf(getAngle(pose2.get(15), pose2.get(13), pose2.get(11))).intValue();//左腕-左肘-左肩
        int ccb = Double.valueOf(getAngle(pose2.get(13), pose2.get(11), pose2.get(23))).intValue();//左肘-左肩-左髋
        int ccc = Double.valueOf(getAngle(pose2.get(11), pose2.get(23), pose2.get(25))).intValue();//左肩-左髋-左膝
        int rra = Double.valueOf(getAngle(pose2.get(16), pose2.get(14), pose2.get(12))).intValue();//右腕-右肘-右肩
        int rrb = Double.valueOf(getAngle(pose2.get(14), pose2.get(12), pose2.get(24))).intValue();//右肘-右肩-右髋
        int rrc = Double.valueOf(getAngle(pose2.get(12), pose2.get(24), pose2.get(26))).intValue();//右肩-右髋-右膝

        //左胳膊1
        float angle1;

        //左胳膊2
        float angle2;

        //左腿
        float angle3;

        //右胳膊1
        float angle4;

        //右胳膊2
        float angle5;

        //右腿
        float angle6;

        //左胳膊1（与右侧镜像对比）
        float angle7;

        //左胳膊2（与右侧镜像对比）
        float angle8;

        //左腿（与右侧镜像对比）
        float angle9;

        //右胳膊1（与左侧镜像对比）
        float angle1a;

        //右胳膊2（与左侧镜像对比）
        float angle2a;

        //右腿（与左侧镜像对比）
        float angle3a;

        // This console output shows only pose2's angles and has no effect on the returned score.
        System.out.println("度数==========================================================");
        System.out.println("=======左度数1：" + cca);
        System.out.println("=======左度数2：" + ccb);
        System.out.println("=======左度数3：" + ccc);
        System.out.println("=======右度数1：" + rra);
        System.out.println("=======右度数2：" + rrb);
        System.out.println("=======右度数3：" + rrc);
        System.out.println("度数==========================================================");

        // The first six scores compare each joint with the same joint on the same side. For
        // example, a pose2 elbow angle of 90 against 105 in pose1 gives an offset of 15 and a
        // score of 1 - 5/20 = 0.75.
        angle1 = calSimilar(Math.abs(cca - ca));
        angle2 = calSimilar(Math.abs(ccb - cb));
        angle3 = calSimilar(Math.abs(ccc - cc));
        angle4 = calSimilar(Math.abs(rra - ra));
        angle5 = calSimilar(Math.abs(rrb - rb));
        angle6 = calSimilar(Math.abs(rrc - rc));
        // The next six compare each pose2 joint with the opposite-side joint of pose1. A pose that
        // mirrors the other left for right can therefore still score high.
        angle7 = calSimilar(Math.abs(cca - ra));
        angle8 = calSimilar(Math.abs(ccb - rb));
        angle9 = calSimilar(Math.abs(ccc - rc));
        angle1a = calSimilar(Math.abs(rra - ca));
        angle2a = calSimilar(Math.abs(rrb - cb));
        angle3a = calSimilar(Math.abs(rrc - cc));

        // Keeps the better of the direct and mirrored averages. Every term comes from calSimilar
        // and lies in [0, 1], so each average does too.
        float pro = Math.max((angle1 + angle2 + angle3 + angle4 + angle5 + angle6) / 6,
                (angle7 + angle8 + angle9 + angle1a + angle2a + angle3a) / 6);
        if (pro < 0) {
            return 0f;
        } else {
            // new BigDecimal(float) holds the float's exact binary value, and half-up rounding to
            // two places is applied to that value. For example, 0.7083333 becomes 0.71.
            return new BigDecimal(pro).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }
    }


    /**
     * Scores a pose given as WillImgPose points against an ML Kit landmark list, using four angles
     * per side. willImgPose must hold at least 12 entries, read by position 0 to 11. poseLandmarks
     * must hold at least 29 entries, because index 28 is read.
     */
    public static float similarityByWillPose(List<WillImgPose> willImgPose, List<PoseLandmark> poseLandmarks) {
        WillImgPose el = willImgPose.get(0);
        WillImgPose er = willImgPose.get(1);
        WillImgPose eal = willImgPose.get(2);
        WillImgPose ear = willImgPose.get(3);
        WillImgPose shl = willImgPose.get(4);
        WillImgPose shr = willImgPose.get(5);
        WillImgPose ell = willImgPose.get(6);
        WillImgPose elr = willImgPose.get(7);
        WillImgPose hl = willImgPose.get(8);
        WillImgPose hr = willImgPose.get(9);
        WillImgPose kl = willImgPose.get(10);
        WillImgPose kr = willImgPose.get(11);
        // ca through cc2 are matched by position with cca through ccc2 below. Changing the order
        // of either group changes which angles are compared.
        int ca = Double.valueOf(getAngleByPose(shl, eal, el)).intValue();
        int cb = Double.valueOf(getAngleByPose(eal, el, ell)).intValue();
        int cc = Double.valueOf(getAngleByPose(el, ell, hl)).intValue();
        int cc2 = Double.valueOf(getAngleByPose(ell, hl, kl)).intValue();

        // The right-side reference angles are built from the right-hand counterparts of the points
        // used on the left.
        int ra = Double.valueOf(getAngleByPose(shr, ear, er)).intValue();
        int rb = Double.valueOf(getAngleByPose(ear, er, elr)).intValue();
        int rc = Double.valueOf(getAngleByPose(er, elr, hr)).intValue();
        int rc2 = Double.valueOf(getAngleByPose(elr, hr, kr)).intValue();

        int cca = Double.valueOf(getAngle(poseLandmarks.get(15), poseLandmarks.get(13), poseLandmarks.get(11))).intValue();//左腕-左肘-左肩
        int ccb = Double.valueOf(getAngle(poseLandmarks.get(13), poseLandmarks.get(11), poseLandmarks.get(23))).intValue();//左肘-左肩-左髋
        int ccc = Double.valueOf(getAngle(poseLandmarks.get(11), poseLandmarks.get(23), poseLandmarks.get(25))).intValue();//左肩-左髋-左膝
        // The extra angle at each knee needs ankle landmarks 27 and 28, which similarity never
        // reads.
        int ccc2 = Double.valueOf(getAngle(poseLandmarks.get(23), poseLandmarks.get(25), poseLandmarks.get(27))).intValue();//左髋-左膝-左踝
        int rra = Double.valueOf(getAngle(poseLandmarks.get(16), poseLandmarks.get(14), poseLandmarks.get(12))).intValue();//右腕-右肘-右肩
        int rrb = Double.valueOf(getAngle(poseLandmarks.get(14), poseLandmarks.get(12), poseLandmarks.get(24))).intValue();//右肘-右肩-右髋
        int rrc = Double.valueOf(getAngle(poseLandmarks.get(12), poseLandmarks.get(24), poseLandmarks.get(26))).intValue();//右肩-右髋-右膝
        int rrc2 = Double.valueOf(getAngle(poseLandmarks.get(24), poseLandmarks.get(26), poseLandmarks.get(28))).intValue();//右髋-右膝-右踝


        //左胳膊1
        float lang1 = calSimilar(Math.abs(cca - ca));
        //左胳膊2
        float lang2 = calSimilar(Math.abs(ccb - cb));
        //左腿
        float lang3 = calSimilar(Math.abs(ccc - cc));
        //左腿
        float lang4 = calSimilar(Math.abs(ccc2 - cc2));


        //右胳膊1
        float rang1 = calSimilar(Math.abs(rra - ra));
        //右胳膊2
        float rang2 = calSimilar(Math.abs(rrb - rb));
        //右腿
        float rang3 = calSimilar(Math.abs(rrc - rc));
        //右腿
        float rang4 = calSimilar(Math.abs(rrc2 - rc2));

        //左胳膊1（与右侧镜像对比）
        float langr1 = calSimilar(Math.abs(cca - ra));
        //左胳膊2（与右侧镜像对比）
        float langr2 = calSimilar(Math.abs(ccb - rb));
        //左腿（与右侧镜像对比）
        float langr3 = calSimilar(Math.abs(ccc - rc));
        //左腿（与右侧镜像对比）
        float langr4 = calSimilar(Math.abs(ccc2 - rc2));

        //右胳膊1（与左侧镜像对比）
        float rangl1 = calSimilar(Math.abs(rra - ca));
        //右胳膊2（与左侧镜像对比）
        float rangl2 = calSimilar(Math.abs(rrb - cb));
        //右腿（与左侧镜像对比）
        float rangl3 = calSimilar(Math.abs(rrc - cc));
        //右腿（与左侧镜像对比）
        float rangl4 = calSimilar(Math.abs(rrc2 - cc2));


        // Six of the eight landmark angles are printed here; the knee angles are left out of this
        // output.
        System.out.println("度数==========================================================");
        System.out.println("=======左度数1：" + cca);
        System.out.println("=======左度数2：" + ccb);
        System.out.println("=======左度数3：" + ccc);
        System.out.println("=======右度数1：" + rra);
        System.out.println("=======右度数2：" + rrb);
        System.out.println("=======右度数3：" + rrc);
        System.out.println("度数==========================================================");

        // Averages the eight same-side scores. For example, seven joints within 10 degrees and one
        // off by 20 (score 0.5) give 7.5 / 8 = 0.9375.
        float pro = ((lang1 + lang2 + lang3 + lang4 + rang1 + rang2 + rang3 + rang4)) / 8;

        // The mirrored average pairs each landmark angle with the reference angle of the opposite
        // side.
        float pro2 = (langr1 + langr2 + langr3 + langr4 + rangl1 + rangl2 + rangl3 + rangl4) / 8;

        float pros = Math.max(pro, pro2);

        if (pros < 0) {
            return 0f;
        } else {
            // Rounds half up to two decimals in the same way as similarity.
            return new BigDecimal(pros).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }
    }

    /**
     * Null entries are skipped, and an empty list sums to 0.
     */
    public static float totalLikelihood(List<PoseLandmark> landmarks) {
        float sum = 0;

        for (PoseLandmark landmark : landmarks) {
            if (landmark != null) {
                sum += landmark.getInFrameLikelihood();
            }
        }

        return sum;
    }

    /**
     * Reads only indices 0 to 24, which in ML Kit order run from the nose through the hips. The
     * list must hold at least 25 entries, or get throws.
     */
    public static float upBodyLikelihood(List<PoseLandmark> landmarks) {
        float sum = 0;
        for (int i = 0; i < 25; i++) {
            PoseLandmark landmark = landmarks.get(i);
            if (landmark != null) {
                sum += landmark.getInFrameLikelihood();
            }
        }
        return sum;
    }

    public static boolean upBodyPosEnabled(List<PoseLandmark> landmarks) {
        float totalLikelihood = upBodyLikelihood(landmarks);
        // Uses a lower threshold than posEnabled because fewer landmarks contribute to the sum.
        if (totalLikelihood >= 17.5f) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps an absolute angle difference in degrees to a score. It is 1 up to 10 degrees, falls
     * linearly to 0 at 30, and stays 0 beyond that. For example, an offset of 18 gives 1 - 8/20 =
     * 0.6.
     */
    public static float calSimilar(int offset) {
        float correct = 0f;

        if (offset <= 10) {
            correct = 1f;
        } else if (offset <= 30) {
            correct = 1f - ((float) (offset - 10)) / 20f;
        } else {
            correct = 0f;
        }
        return correct;
    }
}
