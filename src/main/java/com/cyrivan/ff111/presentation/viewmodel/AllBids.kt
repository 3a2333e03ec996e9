/*
 * Models a bid as one of four sealed kinds, each passing its own digit field and amount up to the
 * shared number and amount.
 */
package com.cyrivan.ff111.presentation.viewmodel

sealed class AllBids(val number: Int, val amount: String){

    class CP(val fourOrFiveDigit: Int, val amt: String): AllBids(fourOrFiveDigit, amt)

    class Jodi(val twoDigit: Int, val amt: String): AllBids(twoDigit, amt)

    class Patti(val threeDigit: Int, val amt: String): AllBids(threeDigit, amt)

    class SingleBids(val ghor: Int, val amt: String): AllBids(ghor, amt)
}
