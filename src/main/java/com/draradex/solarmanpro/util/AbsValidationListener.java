/*
 * Subclasses supply onValidationSucceeded; the failure handling is shared here.
 */
package com.draradex.solarmanpro.util;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

/**
 * A Saripaar listener whose failure shows the first error's message; subclasses handle success.
 */
public abstract class AbsValidationListener implements Validator.ValidationListener {

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first error is shown. A null or empty list shows nothing, and the toast uses
        // the failing view's context.
        if (errors != null && !errors.isEmpty()) {
            ValidationError error = errors.get(0);
            ToastUtil.showShort(error.getView().getContext(), error.getCollatedErrorMessage(error.getView().getContext()));
        }
    }
}
