package com.cyvolin.bb.secondgame.collisiondetect;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Region quadtree over ScreenGameObjects, used to find collisions. A leaf holds up to
 * MAX_NUM_OBJECTS objects, except at MAX_DEPTH, where it holds all that reach it. An object
 * overlapping several children is added to each of them, so it can sit in many leaves. Nodes come
 * from a static pool shared by all trees.
 */
public class CustomQuadTree
{
    private double m_x;
    private double m_y;
    private double m_width;
    private double m_height;
    private final int MAX_NUM_OBJECTS = 20;
    /**
     * Objects overlapping one point reach the same child at every depth, so splitting stops here.
     */
    private final int MAX_DEPTH = 5;
    private int m_depth = 0;
    /**
     * Allocated once per node, grown only by a leaf at MAX_DEPTH, and kept when the node is pooled
     * and reused.
     */
    private ScreenGameObject[] m_objects = new ScreenGameObject[MAX_NUM_OBJECTS];
    private int m_numObjects = 0;
    private CustomQuadTree m_quadrant1 = null;
    private CustomQuadTree m_quadrant2 = null;
    private CustomQuadTree m_quadrant3 = null;
    private CustomQuadTree m_quadrant4 = null;
    private boolean m_isLeaf = true;

    private static ArrayList<CustomQuadTree> m_pool = new ArrayList<>();

    public CustomQuadTree(double x, double y, double width, double height)
    {
        setProperties(x, y, width, height);
    }

    public void setProperties(double x, double y, double width, double height)
    {
        m_x = x;
        m_y = y;
        m_width = width;
        m_height = height;
    }

    public void addObject(ScreenGameObject obj)
    {
        // Objects outside this node's bounds are dropped silently, so the root's bounds must cover
        // every object that should be checked.
        if(!isOverlapping(obj)) return;

        if(m_isLeaf)
        {
            // Short of MAX_DEPTH, the 21st overlapping object splits the leaf into four equal
            // children. For example, an 800x480 node at (0,0) gives 400x240 children at (0,0),
            // (400,0), (0,240) and (400,240).
            if(m_numObjects >= MAX_NUM_OBJECTS && m_depth < MAX_DEPTH)
            {
                m_isLeaf = false;
                double w = m_width/2;
                double h = m_height/2;
                m_quadrant1 = create(m_x, m_y, w, h);
                m_quadrant2 = create(m_x + w, m_y, w, h);
                m_quadrant3 = create(m_x, m_y + h, w, h);
                m_quadrant4 = create(m_x + w, m_y + h, w, h);
                m_quadrant1.m_depth = m_quadrant2.m_depth = m_quadrant3.m_depth = m_quadrant4.m_depth = m_depth + 1;
                // Every child receives every stored object. Each child's own overlap test keeps
                // only the objects inside it.
                for(int i=0; i<MAX_NUM_OBJECTS; ++i)
                {
                    m_quadrant1.addObject(m_objects[i]);
                    m_quadrant2.addObject(m_objects[i]);
                    m_quadrant3.addObject(m_objects[i]);
                    m_quadrant4.addObject(m_objects[i]);
                }
                m_quadrant1.addObject(obj);
                m_quadrant2.addObject(obj);
                m_quadrant3.addObject(obj);
                m_quadrant4.addObject(obj);
            }
            else
            {
                if(m_numObjects == m_objects.length) m_objects = Arrays.copyOf(m_objects, m_numObjects * 2);
                m_objects[m_numObjects++] = obj;
            }
        }
        else
        {
            m_quadrant1.addObject(obj);
            m_quadrant2.addObject(obj);
            m_quadrant3.addObject(obj);
            m_quadrant4.addObject(obj);
        }
    }

    /**
     * Only leaves do pair checks. Pairs found in several leaves are filtered through the shared
     * collisions list.
     */
    public void checkCollisions(GameEngine gameEngine, ArrayList<Collision> collisions)
    {
        if(m_isLeaf)
        {
            checkCollisionsIntern(gameEngine, collisions);
        }
        else
        {
            m_quadrant1.checkCollisions(gameEngine, collisions);
            m_quadrant2.checkCollisions(gameEngine, collisions);
            m_quadrant3.checkCollisions(gameEngine, collisions);
            m_quadrant4.checkCollisions(gameEngine, collisions);
        }
    }

    private boolean isOverlapping(ScreenGameObject obj)
    {
        // The comparisons are strict, so touching edges count as overlap. An object at y=10 with
        // height 5 ends at 15 and still overlaps a node starting at y=15.
        if(obj.positionVector.y + obj.height < m_y ||
           m_y + m_height < obj.positionVector.y ||
           obj.positionVector.x + obj.width < m_x ||
           m_x + m_width < obj.positionVector.x){
            return false;
        }
        return true;
    }

    private void checkCollisionsIntern(GameEngine gameEngine, ArrayList<Collision> collisions)
    {
        //loop through each object in this quadrant
        for(int i=0; i<m_numObjects; ++i)
        {
            //loop through the other objects and check all collisions are properly resolved
            ScreenGameObject obj1 = m_objects[i];
            // Both orders (i,j) and (j,i) are tried, because isCollidableWith and checkCollision
            // are called on obj2 with obj1 as the argument.
            for(int j=0; j<m_numObjects; ++j)
            {
                ScreenGameObject obj2 = m_objects[j];
                if(obj2.isCollidableWith(obj1) && !obj1.equals(obj2))
                {
                    CollisionData collisionData = obj2.checkCollision(obj1);
                    if(collisionData.collision)
                    {
                        Collision collision = new Collision(obj1, obj2);

                        // The same pair can be detected in more than one leaf. onCollision runs
                        // only if no equalTo-matching Collision was recorded earlier in this pass.
                        if(!containsCollision(collisions, collision))
                        {
                            obj2.onCollision(gameEngine, obj1, collisionData);
                            collisions.add(collision);
                        }
                    }
                }
            }
        }
    }

    private boolean containsCollision(ArrayList<Collision> collisions, Collision collision)
    {
        int size = collisions.size();
        for(int i = 0; i < size; ++i)
        {
            if(collisions.get(i).equalTo(collision))
                return true;
        }

        return false;
    }

    /**
     * remove(0) takes the oldest pooled node. setProperties resets only the bounds; release has
     * already cleared the contents and children.
     */
    public static CustomQuadTree create(double x, double y, double width, double height)
    {
        if(m_pool.size() > 0)
        {
            CustomQuadTree returnVal = m_pool.remove(0);
            returnVal.setProperties(x, y, width, height);
            return returnVal;
        }

        return new CustomQuadTree(x, y, width, height);
    }

    /**
     * Returns this node and its whole subtree to the pool. The node must not be used afterwards
     * until create hands it out again.
     */
    public void release()
    {
        for(int i = 0; i < m_numObjects; ++i)
        {
            m_objects[i] = null;
        }
        m_numObjects = 0;

        if(!m_isLeaf)
        {
            m_quadrant1.release();
            m_quadrant2.release();
            m_quadrant3.release();
            m_quadrant4.release();
        }

        m_quadrant1 = null;
        m_quadrant2 = null;
        m_quadrant3 = null;
        m_quadrant4 = null;
        m_isLeaf = true;
        m_depth = 0;

        m_pool.add(this);
    }
}
