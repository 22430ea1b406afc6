/*
 * The home screen's share details reply (share_histories/detail). Its callers read only the
 * outcome DataResult carries.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;

public class ShareBjDateBean extends DataResult {
}
