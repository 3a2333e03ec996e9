/*
 * Names the five screens that MainViewModel can select; Home is the starting value.
 */
package com.cyrivan.ff111.presentation

enum class Screens{
    Home,
    MyBid,
    Result,
    Contact,
    Profile
}
