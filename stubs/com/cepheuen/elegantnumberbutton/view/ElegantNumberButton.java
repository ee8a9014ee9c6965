// Stand-in for the ElegantNumberButton library view (not served by any registry here):
// a small number picker with -, the number and +, holding a value of at least 1.
package com.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ElegantNumberButton extends LinearLayout {
    private final TextView number;

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        number = new TextView(context);
        number.setGravity(Gravity.CENTER);
        number.setMinEms(2);
        number.setText("1");
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(number);
        addView(plus);
        minus.setOnClickListener(v -> step(-1));
        plus.setOnClickListener(v -> step(1));
    }

    private void step(int by) {
        setNumber(String.valueOf(Math.max(1, Integer.parseInt(getNumber()) + by)));
    }

    public String getNumber() {
        return number.getText().toString();
    }

    public void setNumber(String value) {
        // Shows any text unchecked; the library parses it and clamps it to its range.
        number.setText(value);
    }
}
