/*
 * Callback that receives the Program of a tapped row.
 */
package fm.qingting.live.page.program

import app.message2.Program

interface ProgramItemListener2 {
    open fun onItemClick(item: Program)
}
