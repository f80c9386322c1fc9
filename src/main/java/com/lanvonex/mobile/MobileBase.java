/*
 * Abstract activity base that adds no members to BaseActivity.
 */
package com.lanvonex.mobile;

import com.lanvonex.core.BaseActivity;

public abstract class MobileBase extends BaseActivity {

}
