/*
 * Declares callbacks for pre-game init, gathering finish, title change and activity game init.
 */
package com.zalrora.android.views.pregame

interface PreGameStatusInterface {

    fun onPreGameInit()

    fun onFinishGathering()

    fun onTitleChanged(title: String)

    fun onActivityGameInit(activity: String)

}
