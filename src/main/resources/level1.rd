# Jetpack Soldier levels. "level N" starts a level; then one object a line:
# name, x in pixels from the level's start, y from the top of a 240x320 screen.
# Quick Play lays level 0 again and again without its end; a challenge past
# the last level here starts again from level 0.
level 0
star 400 250
star 430 250
star 460 250
star 600 150
star 630 150
bike 900 257
box 1300 245
drum 1900 241
star 2200 150
star 2230 150
ship 2500 200
airmine 2900 200
box 3300 245
gravity 3700 150
drum 4100 241
star 4300 80
shield 4500 200
box 4900 245
airmine 5300 100
end 5800 157
level 1
star 300 200
star 330 180
star 360 160
drum 800 241
star 1000 100
airmine 1300 150
box 1700 245
star 1900 60
box 2300 245
drum 2340 241
airmine 2800 220
star 3100 120
drum 3500 241
end 4200 157
level 2
star 300 250
airmine 700 230
box 1100 245
star 1300 90
star 1330 90
airmine 1600 120
drum 2000 241
box 2400 245
airmine 2700 40
star 3000 200
drum 3400 241
airmine 3800 180
end 4600 157
