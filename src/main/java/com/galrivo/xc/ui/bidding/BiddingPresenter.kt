/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.galrivo.xc.ui.bidding

class BiddingPresenter
