/*
 * Extends BaseActivityView with paired success and failure callbacks for reviewing, cancelling a
 * review and deleting a review.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IClubReviewView extends BaseActivityView {
    void reviewSuccess();
    void reviewFailed();
    void cancelReviewSuccess();
    void cancelReviewFailed();
    void deleteReviewSuccess();
    void deleteReviewFailed();

}
