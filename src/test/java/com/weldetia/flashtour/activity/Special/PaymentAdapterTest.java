/*
 * Runs a PaymentAdapter inside a laid-out RecyclerView on a Robolectric activity and checks what
 * tapping a payment row does. A tap should write the row's fee and the new total into the two
 * TextViews, make the row the selected one and move the highlight to it. The base cost is "15000"
 * and the rows charge 500 and 0. Tapping the first row gives 15000 + 500 = 15500, and then tapping
 * the second gives 15000, not 15500 + 0 added on. So the total is worked out again from the base
 * on every tap rather than summed.
 */
package com.weldetia.flashtour.activity.Special;

import static com.weldetia.flashtour.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.Specialmodel.PaymentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PaymentAdapterTest {
    @Test
    public void tappingARowAddsItsFeeAndMovesTheHighlight() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextView total = new TextView(host), charge = new TextView(host);
        // The second PaymentModel argument is the fee that the test expects to see in charge, and
        // "15000" is the base cost that each total is built from.
        PaymentAdapter adapter = new PaymentAdapter(new ArrayList<>(Arrays.asList(
                new PaymentModel("", "500", "KBZPay", "Pay by phone", "b", "c", "u"),
                new PaymentModel("", "0", "Cash", "Pay at the gate", "b", "c", "u"))),
                total, charge, "15000", "eng", "Water Festival");
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // A measure and a layout pass with a fixed size are needed before getChildAt returns rows,
        // and 1600 pixels of height leaves room for both rows to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Before any tap no row is selected.
        assertNull(adapter.getSelected());

        list.getChildAt(0).performClick();
        assertEquals("500", charge.getText().toString());
        assertEquals("15500", total.getText().toString());
        assertEquals("KBZPay", adapter.getSelected().getType());

        // Tapping the second row has to switch the selection away from the first, not add a second
        // one.
        list.getChildAt(1).performClick();
        idle();
        // The list is laid out again after idling, so any change the adapter signalled gets bound
        // into the rows before their backgrounds are read.
        list.layout(0, 0, 480, 1600);
        assertEquals("15000", total.getText().toString());
        assertEquals("Cash", adapter.getSelected().getType());
        // ContextCompat.getDrawable gives a new Drawable on each call, so the test compares
        // ConstantStates instead: the same state means the same resource. The unselected row
        // should be back on special_border and the selected one on specialcolorpatten.
        assertSame(background(host, R.drawable.special_border), card(list, 0).getBackground().getConstantState());
        assertSame(background(host, R.drawable.specialcolorpatten), card(list, 1).getBackground().getConstantState());
    }

    private static Drawable.ConstantState background(AppCompatActivity host, int id) {
        return ContextCompat.getDrawable(host, id).getConstantState();
    }

    private static View card(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, so call
        // this only after a layout pass.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.PaymentItemCard);
    }
}
