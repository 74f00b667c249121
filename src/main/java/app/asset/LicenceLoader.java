/*
 * Callback for the licence list request made in DownloadShareForm.buildForm; each licence element
 * in the reply yields one choice entry and one licence reference.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.collections.ObservableList;

/**
 * Fills the licence choices from the list reply and records each licence in the form's licences.
 */
class LicenceLoader implements JobCallback
{
    LicenceLoader(DownloadShareForm form, ObservableList observableList)
    {
        this.form = form;
        licences = observableList;
    }

    @Override
    public void onSuccess(Response response)
    {
        List list = new ArrayList();
        for (Iterator iterator = response.elements("licence").iterator(); iterator.hasNext();)
        {
            Response element = (Response)iterator.next();
            // The id comes from the element's id attribute and the name from its text value.
            LicenceRef licence = new LicenceRef(element.attribute("id"), element.value());
            // Each entry shows the licence name and carries its id, which getLicenceRefs turns
            // back into a LicenceRef.
            list.add(new LicenceEntry(licence.getName(), licence.getLicenceId()));
            form.licences.add(licence);
        }

        // Added in one call after the loop, so the choice list changes once per reply.
        licences.addAll(list);
    }

    @Override
    public boolean onFailure(Throwable throwable)
    {
        return false;
    }

    final ObservableList licences;
    final DownloadShareForm form;
}
