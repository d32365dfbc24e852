// Stand-in for Qiyu (Unicorn) customer service: init options (none are used here).
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
