/*
 * A dialog fragment that asks a yes or no question. getInstance stores the message string resource
 * and a request id in the fragment arguments. The caller then sets the listener and may attach
 * objects. Either button calls onClick, which passes the request id, whether the positive button
 * was pressed, and the saved objects to the listener.
 */
package org.bridedor.everystudent.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks a yes or no question. Both answers reach the listener with the request id and the objects
 * saved with the question.
 */
public class ConformationDialog extends DialogFragment implements DialogInterface.OnClickListener {
    public static final String MESSAGE_KEY = "message";
    public static final String REQUEST_ID_KEY = "request_id";

    public interface ConformationDialogListener {
        void onConformation(int requestId, boolean accepted, Object[] savedObjects);
    }

    public ConformationDialogListener listener;
    /**
     * Empty rather than null, so the listener always receives an array even when saveObjects was
     * never called.
     */
    public Object[] savedObjects = new Object[0];

    public static ConformationDialog getInstance(int messageRes, int requestId) {
        Bundle bundle = new Bundle();
        bundle.putInt(MESSAGE_KEY, messageRes);
        bundle.putInt(REQUEST_ID_KEY, requestId);
        ConformationDialog dialog = new ConformationDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(ConformationDialogListener listener) {
        this.listener = listener;
    }

    public void saveObjects(Object... objects) {
        savedObjects = objects;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getInt(MESSAGE_KEY))
                .setPositiveButton(android.R.string.yes, this)
                .setNegativeButton(android.R.string.no, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener must be set before a button is pressed, since it is called here without a
        // null check.
        listener.onConformation(requireArguments().getInt(REQUEST_ID_KEY),
                which == DialogInterface.BUTTON_POSITIVE, savedObjects);
    }
}
