/* Stand-in for mabbas007 TagsEditText (not served by the registry): an edit field whose words are its tags. */
package mabbas007.tagsedittext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class TagsEditText extends EditText {
    public TagsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(String[] tags) {
        setText(TextUtils.join(" ", tags));
    }

    public List<String> getTags() {
        List<String> tags = new ArrayList<>();
        for (String t : getText().toString().trim().split("\\s+")) {
            if (!t.isEmpty()) tags.add(t);
        }
        return tags;
    }
}
