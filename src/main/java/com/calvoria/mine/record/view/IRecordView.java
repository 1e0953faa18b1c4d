/*
 * Callbacks the record presenter drives: the flattened header and record list, and an HTTP error
 * notice.
 */
package com.calvoria.mine.record.view;

import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IRecordView extends BaseActivityView {
  void setRecordData(List<Object> list);
  void onHttpError();
}
