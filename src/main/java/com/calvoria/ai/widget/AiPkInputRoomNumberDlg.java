/*
 * Bottom sheet with six digit boxes and an on-screen number pad for entering a room code,
 * reporting the finished six-character code through OnInputCompleteListener. Keypad taps edit the
 * StringBuilder mCodeStr, and setCode repaints the six boxes from it after each change; clearCode
 * and pasteCode edit the same buffer from outside. initView must run before initData, which
 * gathers the boxes and builds the buffer and keypad, and keypad taps or pasteCode need initData
 * to have run first. The callback fires each time the code reaches six characters.
 */
package com.calvoria.ai.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;
import com.calvoria.zbase.widget.numberkeyboard.KeyboardGirdView;
import com.calvoria.zbase.widget.numberkeyboard.KeyboardGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * aipk输入房间号码
 */

public class AiPkInputRoomNumberDlg extends WillBaseDialog {


    public interface OnInputCompleteListener {
        void onInputComplete(String str);
    }

    private final OnInputCompleteListener mOnInputCompleteListener;

    /**
     * Boxes in display order; the list size, six, caps the code length everywhere below.
     */
    private List<TextView> tvNumbers;
    private TextView tvNumber1;
    private TextView tvNumber2;
    private TextView tvNumber3;
    private TextView tvNumber4;
    private TextView tvNumber5;
    private TextView tvNumber6;

    public AiPkInputRoomNumberDlg(Context context, OnInputCompleteListener onInputCompleteListener) {
        super(context);
        mOnInputCompleteListener = onInputCompleteListener;
    }


    @Override
    public int getLayoutId() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dlg_ai_input_room_number;
    }

    @Override
    public void initData() {
        tvNumbers = new ArrayList<>();
        tvNumbers.add(tvNumber1);
        tvNumbers.add(tvNumber2);
        tvNumbers.add(tvNumber3);
        tvNumbers.add(tvNumber4);
        tvNumbers.add(tvNumber5);
        tvNumbers.add(tvNumber6);
        // Capacity matches the box count; the buffer is the only record of the code, and the boxes
        // just mirror it.
        mCodeStr = new StringBuilder(tvNumbers.size());
        List<Integer> list = new ArrayList<>(12);
        for (int i = 1; i <= 9; i++) {//前9个数字
            list.add(i);
        }
        list.add(0);
        // Inserting at index 9 shifts the 0 right, so the pad reads 1 to 9, -1, 0, -2: twelve
        // keys, with a blank left of 0 and delete to its right.
        list.add(9, -1);//-1设置成空数字
        list.add(-2);//-2设置为删除
        mKeyboardAdapter = new KeyboardGridAdapter(list);
        mGvKeyboard.setAdapter(mKeyboardAdapter);
    }


    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mGvKeyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With twelve keys, count minus 3 is position 9, the -1 blank, and count minus 1
                // is position 11, the -2 delete; these checks depend on that key order.
                if (position == mKeyboardAdapter.getCount() - 3) {//点击空格区域
                    return;
                } else if (position == mKeyboardAdapter.getCount() - 1) {//点击删除按钮
                    int length = mCodeStr.length();
                    if (length <= 0) {
                        return;
                    }
                    mCodeStr.deleteCharAt(length - 1);
                } else {
                    // Digits past six are ignored, so the callback fires once when the code
                    // reaches six; deleting one digit and typing another fires it again.
                    if (mCodeStr.length() < tvNumbers.size()) {
                        // Appending the int adds its decimal text, so key 7 adds the character
                        // '7'.
                        int item = mKeyboardAdapter.getItem(position);
                        mCodeStr.append(item);
                        if (mCodeStr.length() == tvNumbers.size()) {//输入完6位数,执行回调操作
                            if (mOnInputCompleteListener != null) {
                                mOnInputCompleteListener.onInputComplete(mCodeStr.toString());
                            }
                        }
                    }
                }
                // Repaints after every path that changed the buffer, including a delete.
                setCode();
            }
        });
    }

    /**
     * 设置输入文本
     */
    private void setCode() {
        // Writes one character per box and blanks the rest; with "12" boxes 1 and 2 show 1 and 2
        // while boxes 3 to 6 are cleared, which is how a delete erases the last filled box.
        String str = mCodeStr.toString();
        int length = str.length();
        if (length == 0) {
            for (TextView tv : tvNumbers) {//清空文本
                tv.setText("");
            }
        } else {
            int size = tvNumbers.size();
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                tvNumbers.get(i).setText(String.valueOf(c));
            }
            if (size > length) {//输入的位数小于预备输入的位数
                for (int i = length; i < size; i++) {//清空剩余输入框内容
                    tvNumbers.get(i).setText("");
                }
            }
        }

    }

    /**
     * 清空输入文本
     */
    public void clearCode() {
        // The null check lets this run before initData without failing, and an empty code skips
        // the repaint.
        if (mCodeStr != null && mCodeStr.length() > 0) {
            mCodeStr.delete(0, mCodeStr.length());
            setCode();
        }
    }

    /**
     * 粘贴文本
     */
    public void pasteCode(String paste) {
        // Replaces the whole code, keeping at most six characters. The callback runs only when
        // the resulting code is six characters.
        mCodeStr.delete(0, mCodeStr.length());
        mCodeStr.append(paste);
        // Pasting "12345678" keeps "123456"; pasting "12" fills two boxes and fires nothing.
        if (mCodeStr.length() > tvNumbers.size()) {
            mCodeStr.setLength(tvNumbers.size());
        }
        setCode();
        if (mCodeStr.length() == tvNumbers.size()) {//输入完6位数,执行回调操作
            if (mOnInputCompleteListener != null) {
                mOnInputCompleteListener.onInputComplete(mCodeStr.toString());
            }
        }
    }

    private ImageView ivClose;
    private KeyboardGirdView mGvKeyboard;
    private KeyboardGridAdapter mKeyboardAdapter;
    private StringBuilder mCodeStr;

    @Override
    public void initView() {
        ivClose = (ImageView) getmView().findViewById(R.id.ivClose);
        tvNumber1 = (TextView) getmView().findViewById(R.id.tvNumber1);
        tvNumber2 = (TextView) getmView().findViewById(R.id.tvNumber2);
        tvNumber3 = (TextView) getmView().findViewById(R.id.tvNumber3);
        tvNumber4 = (TextView) getmView().findViewById(R.id.tvNumber4);
        tvNumber5 = (TextView) getmView().findViewById(R.id.tvNumber5);
        tvNumber6 = (TextView) getmView().findViewById(R.id.tvNumber6);
        mGvKeyboard = findViewById(R.id.gv_keyboard);

    }



    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
}
