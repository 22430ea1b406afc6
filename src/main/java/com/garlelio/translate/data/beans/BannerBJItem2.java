/*
 * One banner of the home configuration's banner list. Its callers read no field of it yet.
 */
package com.garlelio.translate.data.beans;

public class BannerBJItem2 {
}
