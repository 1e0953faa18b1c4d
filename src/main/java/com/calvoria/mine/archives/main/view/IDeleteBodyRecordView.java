/*
 * Success and failure callbacks for deleting a body record; neither carries data.
 */
package com.calvoria.mine.archives.main.view;

public interface IDeleteBodyRecordView {
    void deleteSuccess();
    void deleteFailed();
}
