/*
 * Empty marker interface with no methods and no BaseActivityView parent.
 */
package com.calvoria.rungroup.club.view;

public interface IClubImgStatisticsView {
}
